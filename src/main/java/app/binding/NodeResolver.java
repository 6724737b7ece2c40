/*
 * Maps a Java class to the TypeNode that describes it.
 */
package app.binding;

public interface NodeResolver {

    TypeNode resolve(Class<?> type);

}
