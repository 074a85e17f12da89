/*
 * Checks POS pricing arithmetic on single lines with no database, then grand total rounding and
 * ledger posting for a master saved under id 50. Lines are built with POS_InvVoucher's setters and
 * priced by calculate. The master test feeds those lines through POS_Components and posts them
 * with POS_Ledger, reading the resulting entries back by SQL sums.
 */
package px.dordatix.ui.pos.entr.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

import px.dordatix.db.TestData;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.InvVoucherMaster;

class POS_RulesTest {

    static final BigDecimal ZERO = BigDecimal.ZERO;

    /**
     * An unsaved line with no inventory or POS attached; arguments are quantity, unit price,
     * whether the price includes tax, and tax percent, with zero cess.
     */
    static POS_InvVoucher line(String qnty, String price, boolean inclusive, String tax) {
        return new POS_InvVoucher().setQnty(qnty, "0", "PCS").setPrice(ZERO, bd(price), inclusive).setTaxes(bd(tax), ZERO);
    }

    static InvVoucher priced(POS_InvVoucher line) {
        line.calculate();
        return line.getInvVoucher();
    }

    static BigDecimal bd(String value) {
        return new BigDecimal(value);
    }

    @Test
    void aLineIsPricedInclusiveOrExclusiveOfTax() {
        // Inclusive: 300 / 1.18 = 254.237, rounded to 254.24, leaving 45.76 tax. Exclusive: 300 x
        // 1.18 = 354.
        InvVoucher incl = priced(line("3", "100", true, "18"));
        assertEquals(254.24, incl.getTotalAmountExclTax());
        assertEquals(45.76, incl.getTotalTax());
        InvVoucher excl = priced(line("3", "100", false, "18"));
        assertEquals(354, excl.getTotalAmountInclTax());
        // The second setTaxes replaces the first with 12% plus 1 cess: 113 / 1.13 = 100, tax 13.
        InvVoucher cess = priced(line("1", "113", true, "12").setTaxes(bd("12"), BigDecimal.ONE));
        assertEquals(100, cess.getTotalAmountExclTax());
        assertEquals(13, cess.getTotalTax());
    }

    @Test
    void tradeAndCashDiscountsComeOffInTurn() {
        // Percentages apply one after the other: 200 less 10% is 180, less 10% is 162.
        InvVoucher percent = priced(line("2", "100", false, "0").setDiscounts(bd("10"), ZERO, bd("10"), ZERO));
        assertEquals(162, percent.getTotalAmountInclTax());
        InvVoucher amount = priced(line("2", "100", false, "0").setDiscPolicy(false, false).setDiscounts(ZERO, bd("5"), ZERO, bd("2")));
        // 186 means the amounts come off each of the 2 units: 2 x (100 - 5 - 2).
        assertEquals(186, amount.getTotalAmountInclTax());
        // The new cash discount replaces the 10% rather than adding to it: 180 x 0.95 = 171.
        assertEquals(171, new POS_InvVoucher().calculateCashDisc(bd("5"), false, percent).getTotalAmountInclTax());
    }

    /**
     * Sums a column or CASE expression over master 50's entries; the ledger 6 cases pick out the
     * round off entry.
     */
    static double entry(String column) {
        return TestData.value("SELECT SUM(" + column + ") FROM LEDGER_ENTRIES WHERE MASTER_ID = 50");
    }

    @Test
    void theGrandTotalRoundsBothWaysAndTheEntriesBalance() {
        TestData.setup();
        POS_Components components = new POS_Components(null, null);
        InvVoucherMaster master = new InvVoucherMaster();
        components.setMaster(master);
        components.setInvVoucherType(1);
        // A fixed id lets entry() find the posted rows.
        master.setId(50);
        components.getPosItems().addItem(priced(line("1", "1051.10", true, "5")));
        components.setGstRebate(0.01);
        components.calculateMaster();
        // taxable 1001.05, tax 50.05, rebate 0.500: 1050.60 rounds up to 1051
        assertEquals(0.5, master.getAdjustment());
        assertEquals(0.4, master.getRoundOff());
        // Both sides come to 1051.5: sales 1001.05 + tax 50.05 + round off 0.4 credit, against
        // 1051 + 0.5 rebate debit.
        new POS_Ledger(master).updateLedger(0);
        assertEquals(0.4, entry("CASE WHEN LEDGER_ID = 6 THEN CREDIT END"), 0.0001);
        assertEquals(1051.5, entry("DEBIT"), 0.0001);
        assertEquals(1051.5, entry("CREDIT"), 0.0001);

        // At 0% tax and no rebate, 1049.45 rounds down, so the 0.45 round off is a debit.
        components.getPosItems().updateItem(priced(line("1", "1049.45", true, "0")), 0);
        components.setGstRebate(0);
        components.calculateMaster();
        assertEquals(1049, master.getGrandTotal());
        // Reposting replaces the earlier entries; the sums hold only this posting's 1049.45, not
        // the 1051.5 as well.
        new POS_Ledger(master).updateLedger(0);
        assertEquals(0.45, entry("CASE WHEN LEDGER_ID = 6 THEN DEBIT END"), 0.0001);
        assertEquals(1049.45, entry("DEBIT"), 0.0001);
        assertEquals(1049.45, entry("CREDIT"), 0.0001);

        // Without rounding, the grand total stays exact and no round off is kept.
        components.setRoundOffGT(false);
        components.calculateMaster();
        assertEquals(1049.45, master.getGrandTotal());
        assertEquals(0, master.getRoundOff());
    }
}
