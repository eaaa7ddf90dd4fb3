/*
 * Marks a bound as fixed, or says whether its upper or lower bound may flex.
 */
package unnamed;

public enum Flexibility {
    INFLEXIBLE,
    FLEXIBLE_UPPER_BOUND,//上界有弹性
    FLEXIBLE_LOWER_BOUND//下界有弹性
}
