/*
 * Implements ConfirmDialog<Any>; collect takes a Visitor<Any> inside a coroutine.
 */
package codegen.ir.nodes

class ExprNode5 : ConfirmDialog<Any> {
    override suspend fun collect(collector: Visitor<Any>) {
        TODO()
    }
}
