/*
 * Reads one ledger's entries dated before the end of the current April to March year. Entries
 * before April fold into an opening balance and the rest into twelve debit and credit slots, which
 * then become table rows with a running balance. The read fills fields from inside the loader's
 * callback, and the rows are built only after that load call returns.
 */
package px.dordatix.ui.acc.stmts;

import com.dordatix.desktop.db2.query.DbLoader;

import java.awt.BorderLayout;
import java.sql.SQLException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import px.dordatix.db.db.acc.LedgerLoader;

/**
 * A ledger's debit, credit and running balance (debit less credit) for each month of the financial
 * year, April to March, that holds today. The balance starts from the opening balance, the entries
 * before April.
 */
public class MonthlyStatement_Ledger extends JInternalFrame {

    /**
     * Cells cannot be edited, and declaring Double for the amount columns makes the table use its
     * number renderer for them.
     */
    DefaultTableModel model = new DefaultTableModel(new String[] { "MONTH", "DEBIT", "CREDIT", "BALANCE" }, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }

        @Override
        public Class<?> getColumnClass(int column) {
            return column == 0 ? String.class : Double.class;
        }
    };
    JTable table = new JTable(model);
    /**
     * These are fields rather than locals because the row callback adds to them, and a lambda
     * cannot assign captured locals.
     */
    double opening;
    double[][] months = new double[12][2];

    public MonthlyStatement_Ledger(long id) {
        super("MONTHLY STATEMENT - " + new LedgerLoader().getById(id).get().getLedgerName(), true, true, true, true);
        LocalDate today = LocalDate.now();
        // The year starts on the latest 1 April not after today: in March (month 3) that is 1
        // April of the previous year, from April onward 1 April of this year.
        LocalDate start = LocalDate.of(today.getMonthValue() >= 4 ? today.getYear() : today.getYear() - 1, 4, 1);
        ZoneId zone = ZoneId.systemDefault();
        // The upper bound is the next 1 April at midnight in the system zone, so later entries are
        // not read; the same zone turns each LONGDATE back into a date.
        new DbLoader().setQuery("SELECT LONGDATE, DEBIT, CREDIT FROM LEDGER_ENTRIES WHERE LEDGER_ID = ? AND LONGDATE < ?")
                .bindParam(id).bindParam(start.plusYears(1).atStartOfDay(zone).toInstant().toEpochMilli()).load(rs -> {
                    try {
                        while (rs.next()) {
                            LocalDate date = Instant.ofEpochMilli(rs.getLong(1)).atZone(zone).toLocalDate();
                            double debit = rs.getDouble(2), credit = rs.getDouble(3);
                            if (date.isBefore(start)) {
                                opening += debit - credit;
                            } else {
                                // Whole months from start: an entry on 15 June gives 2, and
                                // because every date read is before start plus one year, the index
                                // stays within 0 to 11.
                                double[] month = months[(int) ChronoUnit.MONTHS.between(start, date)];
                                month[0] += debit;
                                month[1] += credit;
                            }
                        }
                    } catch (SQLException ex) {
                        // A read error is printed, and the statement shows whatever was summed
                        // before it.
                        System.out.println("Error: " + ex.toString());
                    }
                });
        // Each row's balance is the opening plus every month up to and including that row: opening
        // 100 with April debit 50 and credit 20 gives 130.
        double balance = opening;
        for (int i = 0; i < 12; i++) {
            balance += months[i][0] - months[i][1];
            model.addRow(new Object[] { start.plusMonths(i).format(DateTimeFormatter.ofPattern("MMMM yyyy")).toUpperCase(),
                    months[i][0], months[i][1], balance });
        }
        add(new JLabel(" OPENING BALANCE: " + String.format("%.2f", opening)), BorderLayout.NORTH);
        add(new JScrollPane(table));
        setSize(600, 300);
    }
}
