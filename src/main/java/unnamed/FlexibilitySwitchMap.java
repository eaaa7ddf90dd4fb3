/*
 * Maps each Flexibility constant's ordinal to case number 1, 2 or 3 so switches can branch on an
 * int; any other constant maps to 0.
 */
package unnamed;

public final class FlexibilitySwitchMap {
    public static final int[] $SwitchMap$unnamed$Flexibility = new int[Flexibility.values().length];

    static {
        $SwitchMap$unnamed$Flexibility[Flexibility.FLEXIBLE_LOWER_BOUND.ordinal()] = 1;
        $SwitchMap$unnamed$Flexibility[Flexibility.FLEXIBLE_UPPER_BOUND.ordinal()] = 2;
        $SwitchMap$unnamed$Flexibility[Flexibility.INFLEXIBLE.ordinal()] = 3;
    }
}
