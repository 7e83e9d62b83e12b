/*
 * Holds one component record with eighteen string fields plus a local int id and the record's
 * online key. The constructor fills the eighteen strings. id and idFirebase are set only later,
 * through setId and through setIdFirebase or setKey. Each field has a matching getter and setter,
 * so the online database can write the record through its getters and rebuild it through the empty
 * constructor and the setters. DetailTest pushes records built this way under "sot". Only the
 * record whose a is "ok" gets copied into the local sot table, and that record's pins go into
 * pin_firebase under its type.
 */
package firebase;

/**
 * One SMD component as the online database keeps it, under its table. A bean, so that it is stored
 * through its getters and read back through its no-argument constructor and setters. "a" is the
 * approval mark: records marked "ok" are copied into the local tables.
 */
public class ComponentSmd {
    private String smdCode;
    /**
     * Compared with "ok" to decide whether the record is copied; DetailTest's other record uses
     * "a" and is skipped.
     */
    private String a;
    private String type;
    /**
     * The key here is "functions", not the "function" key that ComponentSend writes.
     */
    private String functions;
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
    /**
     * DetailTest fills it with "st"; the code shown gives it no further use.
     */
    private String st;
    private String manufacture;
    /**
     * DetailTest passes "true" here as a string, not as a boolean.
     */
    private String added;
    private String uid;
    /**
     * Stays 0 until setId is called, since no constructor sets it.
     */
    private int id;
    /**
     * Stays null until setIdFirebase or setKey is called, since no constructor sets it.
     */
    private String idFirebase;

    public ComponentSmd() {
    }

    /**
     * The parameter order follows the fields: a comes right after smdCode, and st, manufacture,
     * added and uid come last. All parameters are Strings, so a swap still compiles.
     */
    public ComponentSmd(String smdCode, String a, String type, String functions, String shortDescription,
            String caseSmd, String pin1, String pin2, String pin3, String pin4, String pin5,
            String pin6, String pin7, String pin8, String st, String manufacture, String added,
            String uid) {
        this.smdCode = smdCode;
        this.a = a;
        this.type = type;
        this.functions = functions;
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
        this.st = st;
        this.manufacture = manufacture;
        this.added = added;
        this.uid = uid;
    }

    public String getSmdCode() {
        return smdCode;
    }

    public void setSmdCode(String smdCode) {
        this.smdCode = smdCode;
    }

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFunctions() {
        return functions;
    }

    public void setFunctions(String functions) {
        this.functions = functions;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getCaseSmd() {
        return caseSmd;
    }

    public void setCaseSmd(String caseSmd) {
        this.caseSmd = caseSmd;
    }

    public String getPin1() {
        return pin1;
    }

    public void setPin1(String pin1) {
        this.pin1 = pin1;
    }

    public String getPin2() {
        return pin2;
    }

    public void setPin2(String pin2) {
        this.pin2 = pin2;
    }

    public String getPin3() {
        return pin3;
    }

    public void setPin3(String pin3) {
        this.pin3 = pin3;
    }

    public String getPin4() {
        return pin4;
    }

    public void setPin4(String pin4) {
        this.pin4 = pin4;
    }

    public String getPin5() {
        return pin5;
    }

    public void setPin5(String pin5) {
        this.pin5 = pin5;
    }

    public String getPin6() {
        return pin6;
    }

    public void setPin6(String pin6) {
        this.pin6 = pin6;
    }

    public String getPin7() {
        return pin7;
    }

    public void setPin7(String pin7) {
        this.pin7 = pin7;
    }

    public String getPin8() {
        return pin8;
    }

    public void setPin8(String pin8) {
        this.pin8 = pin8;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public String getManufacture() {
        return manufacture;
    }

    public void setManufacture(String manufacture) {
        this.manufacture = manufacture;
    }

    public String getAdded() {
        return added;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIdFirebase() {
        return idFirebase;
    }

    public void setIdFirebase(String idFirebase) {
        this.idFirebase = idFirebase;
    }

    /** The record's key in the online database is its Firebase id. */
    public void setKey(String key) {
        // Writes the same field as setIdFirebase, so whichever of the two is called last decides
        // the value.
        this.idFirebase = key;
    }
}
