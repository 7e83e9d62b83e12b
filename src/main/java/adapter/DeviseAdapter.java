/*
 * Expands a short device-type code into a readable description through a single string switch.
 * With no fields, one instance serves any number of calls in any order, and a code that is not
 * listed comes back exactly as given, surrounding spaces included.
 */
package adapter;

    public class DeviseAdapter {

        /**
         * Sets nothing up, so deviceAdapter needs no prior call.
         */
        public DeviseAdapter() {

        }

        /**
         * A null code throws a NullPointerException at trim. The parameter is reused as the
         * result: a matching case overwrites it, and otherwise its original value is returned.
         */
        public String deviceAdapter(String devise) {
        // Matching uses equals on the trimmed code, so it is exact and case-sensitive: " Si-npn "
        // matches, "si-npn" does not.
        switch (devise.trim()) {
            case "C-diode": { devise = "Capacitance diode (varactor, varicap)"; break;}
            case "CMOS-IC": {  devise = "CMOS integrated circuit";break;}
            case "CMOS-Logic": { devise = "CMOS logic integrated circuit"; break;}
            case "Comp-IC": { devise = "Volatge comparator integrated circuit"; break;}
            case "CPE": { devise = "Circuit protector element"; break; }
            case "Digi-IC": { devise = "Digital integrated circuit"; break;}
            case "GaAs-diode": { devise = "Gallium-Arsenide diode"; break;}
            case "GaAs-n-FET": { devise = "Gallium-Arsenide n-channel FET ntransistor"; break;}
            case "H-IC": { devise = "Hall effect integrated circuit"; break;}
            case "Lin/Dig-IC": {devise = "Linear/digital combination integrated ncircuit"; break; }
            case "Lin-IC":  { devise = "Linear integrated circuit"; break; }
            // The plain "MOS" code yields a note on gate protection rather than a device class,
            // unlike the "MOS-FET" codes below.
            case "MOS": { devise ="With integrated gate protection diode"; break;}
            case "MOS-FET-d": {devise = "Metal oxide FET, depletion type"; break; }
            case "MOS-FET-e": {devise = "Metal oxide FET, enhancement type"; break; }
            case "n-FET": { devise = "n-channel field-effect transistor"; break; }
            case "n/p-FET": { devise = "n  and p-channel field-effect transistors"; break; }
            case "p-FET": { devise = "p-channel field-effect transistor"; break; }
            case "Op-IC":  { devise = "Operational amplifier integrated circuit"; break; }
            case "SA-Diode": {  devise = "Surge absorbtion diode"; break; }
            case "Si-diode": {  devise = "Silicon diode"; break; }
            case "Si-npn": {devise = "Silicon npn transistor"; break; }
            case "Si-npn-Darl": { devise = "Silicon npn Darlington transistor"; break;}
            case "Si-npn-Digi": { devise = "Silicon npn “digital” transistor"; break;}
            case "SiGe-npn": {  devise ="Silicon Geramanium npn transistor"; break; }
            case "Si-pnp":{ devise = "Silicon pnp transistor"; break; }
            case "Si-pnp-Darl": { devise = "Silicon pnp Darlington transistor"; break; }
            case "Si-pnp-Digi": { devise = "Silicon pnp “digital” transistor"; break; }
            case "Si-Stab": { devise = "Silicon stabistor"; break; }
            case "Therm-S": { devise ="Thermal sensor Integrated Circuit"; break; }
            case "Thy-SPD": { devise = "Thyristor-surge protector device"; break; }
            case "TTL-Logic": { devise = "Transistor-Transistor Logic integrated circuit"; break; }
            case "TVS": { devise = "Transient voltage  supressor"; break; }
            case "VR-IC": { devise = "Voltage regulator integrated circuit"; break;}
            case "Vref-IC": { devise = "Voltage reference integrated circuit"; break; }
            // "Z-diode" and "Z-Diode/TVS" differ in capitalisation and suffix, so each needs its
            // own exact spelling.
            case "Z-diode": { devise = "Zenner diode"; break; }
            case "Z-Diode/TVS": { devise = "Zenner diode - transient voltage supressor"; break; }
        }
        // Either the description chosen above or the caller's untrimmed input.
        return devise;
    }
}
