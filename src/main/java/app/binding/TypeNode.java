/*
 * A class's node, linking to a parent node and listing members.
 */
package app.binding;

import members.TypeMember;

public interface TypeNode {

    Class<?> getType();

    TypeNode getParent();

    TypeMember[] getEntries();

}
