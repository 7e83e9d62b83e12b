/*
 * Carries one complaint report as sixteen strings, which are set once through the all-fields
 * constructor and read only through getters. The class has no setters, so the keys written online
 * follow the getter names: smdCode, smd, type, function, shortDescription, caseSmd, pin1 to pin8,
 * manufacture and uid. DetailTest reads these reports back as maps: smdCode holds the shown code,
 * while each checkbox field holds "true" or "false".
 */
package firebase;

/**
 * A user's report on a component's entry: its SMD code, "true" or "false" for each field the user
 * marked as wrong, and the user's id. A bean, so that the online database stores it through its
 * getters.
 */
public class ComponentSend {
    /**
     * Holds the code text itself, unlike the flag fields that follow it.
     */
    private String smdCode;
    private String smd;
    private String type;
    /**
     * Written under the key "function", while ComponentSmd uses "functions".
     */
    private String function;
    private String shortDescription;
    private String caseSmd;
    private String pin1;
    private String pin2;
    private String pin3;
    private String pin4;
    private String pin5;
    private String pin6;
    private String pin7;
    private String pin8;
    private String manufacture;
    private String uid;

    /**
     * Lets a mapper create an instance without arguments.
     */
    public ComponentSend() {
    }

    /**
     * All sixteen parameters are Strings in field order, so two swapped arguments still compile
     * but end up under each other's keys.
     */
    public ComponentSend(String smdCode, String smd, String type, String function, String shortDescription,
            String caseSmd, String pin1, String pin2, String pin3, String pin4, String pin5,
            String pin6, String pin7, String pin8, String manufacture, String uid) {
        this.smdCode = smdCode;
        this.smd = smd;
        this.type = type;
        this.function = function;
        this.shortDescription = shortDescription;
        this.caseSmd = caseSmd;
        this.pin1 = pin1;
        this.pin2 = pin2;
        this.pin3 = pin3;
        this.pin4 = pin4;
        this.pin5 = pin5;
        this.pin6 = pin6;
        this.pin7 = pin7;
        this.pin8 = pin8;
        this.manufacture = manufacture;
        this.uid = uid;
    }

    public String getSmdCode() {
        return smdCode;
    }

    public String getSmd() {
        return smd;
    }

    public String getType() {
        return type;
    }

    public String getFunction() {
        return function;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getCaseSmd() {
        return caseSmd;
    }

    public String getPin1() {
        return pin1;
    }

    public String getPin2() {
        return pin2;
    }

    public String getPin3() {
        return pin3;
    }

    public String getPin4() {
        return pin4;
    }

    public String getPin5() {
        return pin5;
    }

    public String getPin6() {
        return pin6;
    }

    public String getPin7() {
        return pin7;
    }

    public String getPin8() {
        return pin8;
    }

    public String getManufacture() {
        return manufacture;
    }

    public String getUid() {
        return uid;
    }
}
