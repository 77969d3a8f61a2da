/*
 * Implements ConfirmDialog<Any>; collect suspends and takes a Visitor<Any> argument.
 */
package codegen.ir.nodes

class ExprNode02 : ConfirmDialog<Any> {
    override suspend fun collect(collector: Visitor<Any>) {
        TODO("Not yet implemented")
    }
}
