/*
 * Implements ConfirmDialog<Any>; callers invoke collect from a coroutine.
 */
package codegen.ir.nodes

class ExprNode17 : ConfirmDialog<Any> {
    override suspend fun collect(collector: Visitor<Any>) {
        TODO("Not yet implemented")
    }
}
