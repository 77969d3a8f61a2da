/*
 * Implements ConfirmDialog<Any>; collect takes a Visitor<Any> and suspends.
 */
package codegen.ir.nodes

class ExprNode16 : ConfirmDialog<Any> {
    override suspend fun collect(collector: Visitor<Any>) {
        TODO("Not yet implemented")
    }
}
