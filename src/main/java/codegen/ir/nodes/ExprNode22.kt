/*
 * Implements Visitor<Any>; each emit call passes one non-null value.
 */
package codegen.ir.nodes

class ExprNode22 : Visitor<Any> {
    override suspend fun emit(value: Any) {
        TODO("Not yet implemented")
    }
}
