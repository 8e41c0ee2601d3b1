package operator;

/** A bus operator group, named by its value. */
public final class OperatorGroup {

    public final String operatorGroup;

    private OperatorGroup(String operatorGroup) {
        this.operatorGroup = operatorGroup;
    }

    public static OperatorGroup fromValue(String value) {
        return value == null ? null : new OperatorGroup(value);
    }
}
