/*
 * Implements Visitor<Any>; emit suspends, so callers need a coroutine.
 */
package codegen.ir.nodes

class ExprNode03 : Visitor<Any> {
    override suspend fun emit(value: Any) {
        TODO("Not yet implemented")
    }
}
