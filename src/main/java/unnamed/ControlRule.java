/*
 * Plain holder of a rule expression and its integer priority.
 */
package unnamed;

public class ControlRule {
    public String expression;
    public int priority;
}
