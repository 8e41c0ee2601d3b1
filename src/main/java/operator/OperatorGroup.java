package operator;

/** The group of bus operators a service belongs to, by its value. */
public class OperatorGroup {
    public final String operatorGroup;

    public OperatorGroup(String operatorGroup) {
        this.operatorGroup = operatorGroup;
    }

    public static OperatorGroup fromValue(String value) {
        return new OperatorGroup(value);
    }
}
