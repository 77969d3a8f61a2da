/*
 * Implements ConfirmDialog<Any>; collect's Visitor<Any> parameter is non-null.
 */
package codegen.ir.nodes

class ExprNode18 : ConfirmDialog<Any> {
    override suspend fun collect(collector: Visitor<Any>) {
        TODO("Not yet implemented")
    }
}
