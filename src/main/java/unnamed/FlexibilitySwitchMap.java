package unnamed;

public final class FlexibilitySwitchMap {
    /**
     * Indexed by enum ordinal and holds switch labels 1 to 3. Any constant not set below stays 0
     * and takes the default branch.
     */
    public static final int[] $SwitchMap$unnamed$TypeFlexibility = new int[Flexibility.values().length];

    static {
        $SwitchMap$unnamed$TypeFlexibility[Flexibility.FLEXIBLE_LOWER_BOUND.ordinal()] = 1;
        $SwitchMap$unnamed$TypeFlexibility[Flexibility.FLEXIBLE_UPPER_BOUND.ordinal()] = 2;
        $SwitchMap$unnamed$TypeFlexibility[Flexibility.INFLEXIBLE.ordinal()] = 3;
    }
}
