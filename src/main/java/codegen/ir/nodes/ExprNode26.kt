/*
 * Implements Visitor<Any>; suspending emit accepts values of any type.
 */
package codegen.ir.nodes

class ExprNode26 : Visitor<Any> {
    override suspend fun emit(value: Any) {
        TODO("Not yet implemented")
    }
}
