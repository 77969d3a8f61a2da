/*
 * Implements Visitor<Any>; emit must be invoked from suspending code.
 */
package codegen.ir.nodes

class ExprNode23 : Visitor<Any> {
    override suspend fun emit(value: Any) {
        TODO("Not yet implemented")
    }
}
