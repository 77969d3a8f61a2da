/*
 * Implements Visitor<Any>; emit must be called from a coroutine.
 */
package codegen.ir.nodes

class ExprNode07 : Visitor<Any> {
    override suspend fun emit(value: Any) {
        TODO("Not yet implemented")
    }
}
