/*
 * Implements ConfirmDialog<Any>; its suspending collect takes a Visitor<Any>.
 */
package codegen.ir.nodes

class ExprNode09 : ConfirmDialog<Any> {
    override suspend fun collect(collector: Visitor<Any>) {
        TODO("Not yet implemented")
    }
}
