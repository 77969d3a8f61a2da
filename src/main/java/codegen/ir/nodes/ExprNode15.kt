/*
 * Implements Visitor<Any>; suspending emit needs a coroutine to run.
 */
package codegen.ir.nodes

class ExprNode15 : Visitor<Any> {
    override suspend fun emit(value: Any) {
        TODO("Not yet implemented")
    }
}
