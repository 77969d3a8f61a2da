/*
 * Implements Visitor<Any>; emit is suspending and accepts any non-null value.
 */
package codegen.ir.nodes

class GenericNode : Visitor<Any> {
    override suspend fun emit(value: Any) {
        TODO("Not yet implemented")
    }
}
