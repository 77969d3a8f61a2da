/*
 * Implements Visitor<Any>; emit suspends and accepts any non-null value.
 */
package codegen.ir.nodes

class ExprNode20 : Visitor<Any> {
    override suspend fun emit(value: Any) {
        TODO("Not yet implemented")
    }
}
