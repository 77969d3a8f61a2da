/*
 * Implements Visitor<Any>; its suspending emit accepts any non-null value.
 */
package codegen.ir.nodes

class ExprNode01 : Visitor<Any> {
    override suspend fun emit(value: Any) {
        TODO("Not yet implemented")
    }
}
