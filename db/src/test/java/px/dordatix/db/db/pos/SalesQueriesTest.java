/*
 * Checks the sale and challan lists and the customer loader against fixed rows. Vouchers 10 to 12
 * are sales (group 1), 13 is a challan (group 7), and 14 is a sale with no number, no type and
 * ledger 8, which has no LEDGER_MASTER row. Voucher 14 appears in none of the results.
 */
package px.dordatix.db.db.pos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static px.dordatix.db.TestData.col;
import static px.dordatix.db.TestData.sql;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import px.dordatix.db.TestData;
import px.dordatix.db.db.pos.challan.ChallanList;
import px.dordatix.db.db.pos.customer.CustomerLoader;
import px.dordatix.db.db.pos.sale.SalesList;
import px.dordatix.db.models.pos.InvVoucherMaster;

class SalesQueriesTest {

    @BeforeAll
    static void rows() {
        TestData.setup();
        TestData.item(1, "A1", "Apple", 10, 20, 10, 5, 8, 10);
        sql("INSERT INTO LEDGER_MASTER (ID, LEDGER_NAME, LEDGER_ALIAS, GROUP_NAME) VALUES (7, 'RAVI TRADERS', 'RT', 'SUNDRY DEBTORS')");
        sql("INSERT INTO ADDRESS_BOOK (LEDGER_ID, EXT_FIELD_1) VALUES (7, 'NORTH')");
        // Voucher 10 is a cash sale of 100 dated 1000, 11 and 12 are sales of 50 and 20 to ledger
        // 7, and voucher 12, dated 9000, falls outside every 0 to 5000 range.
        TestData.voucher(10, 1, 1000, 1, 1, 1, 90, 100);
        TestData.voucher(11, 1, 2000, 7, 1, 1, 45, 50);
        TestData.voucher(12, 1, 9000, 7, 1, 1, 18, 20);
        TestData.voucher(13, 7, 1500, 7, 1, 1, 27, 30);  // challan
        sql("INSERT INTO INV_VOUCHER_MASTER (ID, SL_NO, VCH_GROUP, LONGDATE, LEDGER_ID, GRAND_TOTAL) VALUES (14, 14, 1, 1000, 8, 5)");
        sql("UPDATE INV_VOUCHER_MASTER SET CREATE_BY = 5, VCH_TYPE = 'CASH SALE' WHERE ID = 10");
        sql("INSERT INTO INV_CUSTOMERS (ID, NAME, PHONE_NO) VALUES (1, 'ANU', '9000')");
    }

    @Test
    void salesListFiltersAndOrders() {
        // Newest first: 11 (dated 2000) before 10 (dated 1000).
        assertEquals(List.of(11L, 10L), col(new SalesList().byDate(0, 5000).get(), "ID"));
        assertEquals(List.of(10L, 11L), col(new SalesList().byDateOldestFirst(0, 5000).get(), "ID"));
        // Only voucher 10 has CREATE_BY 5.
        assertEquals(List.of(10L), col(new SalesList().byCreator(5, new long[] { 0, 5000 }).get(), "ID"));
        // Compared as a set since the order is not fixed; challan 13 is left out although it has
        // the same party.
        assertEquals(Set.of(11L, 12L), new HashSet<>(col(new SalesList().byParty(7, 0, 10000).get(), "ID")));
        // Voucher 10's type was changed to 'CASH SALE', so only 11 keeps 'TEST'.
        assertEquals(List.of(11L), col(new SalesList().byVchType(0, 5000, "TEST").get(), "ID"));
        List<InvVoucherMaster> found = new SalesList().search("RAVI").get();
        // The search has no date bound and lists newest first, so voucher 12 (dated 9000) leads.
        assertEquals(List.of(12L, 11L), col(found, "ID"));
        assertEquals(List.of("NORTH", "NORTH"), col(found, "EXT_FIELD_1"));

        List<InvVoucherMaster> parties = new SalesList().partySummary(0, 10000).get();
        // Sorted here because the summary's row order is not fixed.
        parties.sort((a, b) -> Long.compare((long) TestData.get(a, "LEDGER_ID"), (long) TestData.get(b, "LEDGER_ID")));
        assertEquals(List.of("CASH", "RAVI TRADERS"), col(parties, "LEDGER_NAME"));
        assertEquals(List.of(1L, 2L), col(parties, "INVOICE_COUNT"));
        // 70 = 50 + 20 for ledger 7; the challan's 30 is not counted.
        assertEquals(List.of(100.0, 70.0), col(parties, "GRAND_TOTAL"));
    }

    @Test
    void challanListReadsGroupSeven() {
        assertEquals(List.of(13L), col(new ChallanList().byDate(0, 5000).get(), "ID"));
        // The challan is dated 1500, before this range.
        assertEquals(List.of(), new ChallanList().byDate(2000, 5000).get());
        List<InvVoucherMaster> summary = new ChallanList().partySummary(0, 5000).get();
        assertEquals(List.of(1L), col(summary, "INVOICE_COUNT"));
        assertEquals(List.of(30.0), col(summary, "GRAND_TOTAL"));
        // "TRADERS" matches the middle of 'RAVI TRADERS', so the search matches anywhere in the
        // name.
        assertEquals(List.of(13L), col(new ChallanList().search("TRADERS").get(), "ID"));
    }

    @Test
    void customerLoaderByPhoneAndTotalBilled() {
        CustomerLoader loader = new CustomerLoader();
        assertEquals("ANU", loader.getCustomer("9000").getName());
        // The phone number must match in full: "900" gives a blank customer with an empty name.
        assertEquals("", loader.getCustomer("900").getName());
        assertEquals(70.0, loader.getTotalBilled(7, new long[] { 0, 10000 }));
        // Both ends are inclusive, so {2000, 2000} finds voucher 11's 50.
        assertEquals(50.0, loader.getTotalBilled(7, new long[] { 2000, 2000 }));
        assertEquals(0.0, loader.getTotalBilled(7, new long[] { 3000, 4000 }));
    }
}
