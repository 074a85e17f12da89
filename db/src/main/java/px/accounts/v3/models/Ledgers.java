/*
 * Holds a ledger as LedgerLoader reads it: Result fills each field from the column whose label,
 * without underscores, matches its name, so PHONE_NO fills phoneNo.
 */
package px.accounts.v3.models;

/**
 * A ledger (LEDGER_MASTER) with its ADDRESS_BOOK columns.
 */
public class Ledgers {

    long id;
    String ledgerName = "";
    String ledgerAlias = "";
    String groupName = "";
    double creditLimit;
    /**
     * These start empty, so a ledger with no ADDRESS_BOOK row, whose joined columns come back null
     * and are skipped, still reads as blank text.
     */
    String address = "";
    String phoneNo = "";
    String state = "";
    String gstn = "";

    public long getId() {
        return id;
    }

    public String getLedgerName() {
        return ledgerName;
    }

    public String getAddress() {
        return address;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getGstn() {
        return gstn;
    }

    public String getState() {
        return state;
    }

    public double getCreditLimit() {
        return creditLimit;
    }

    public String getLedgerAlias() {
        return ledgerAlias;
    }

    public String getGroupName() {
        return groupName;
    }
}
