/*
 * Provides one shared instance whose toString returns the text kotlin.Unit.
 */
package app.function.base;

public final class UnitObject {
    public static final UnitObject INSTANCE = new UnitObject();

    private UnitObject() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
