package consentInformation;

//This interface is used to close the activity after the store page has been opened
public interface ConsentInformIntface {

    //Close the activity
    void closeActivity();
}
