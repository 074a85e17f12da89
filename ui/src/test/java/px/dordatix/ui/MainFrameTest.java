/*
 * Starts the application through its real entry point, then finds the visible main window and
 * checks both the items of its Inventory menu and the seed rows written to the new database.
 */
package px.dordatix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dordatix.desktop.db2.query.DbLoader;

import java.awt.Frame;
import java.util.Arrays;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class MainFrameTest {

    @Test
    void theStartOpensTheMainWindowOnANewDatabase() throws Exception {
        MainFrame.main(new String[0]);
        // invokeAndWait on an empty task returns only after every event queued before it has run,
        // so anything main put on the event thread has finished.
        SwingUtilities.invokeAndWait(() -> {
        });
        MainFrame frame = (MainFrame) Arrays.stream(Frame.getFrames()).filter(f -> f instanceof MainFrame && f.isVisible())
                .findFirst().orElseThrow();
        JMenu inventory = IntStream.range(0, frame.menuBar.getMenuCount()).mapToObj(frame.menuBar::getMenu)
                .filter(m -> m.getText().equals("Inventory")).findFirst().orElseThrow();
        // The menu texts are joined with commas into one string, so this checks their order and
        // their count as well as their names.
        assertEquals("Statement: all items,Statement by category,Statement by group,Barcode designer", Arrays
                .stream(inventory.getMenuComponents()).map(m -> ((JMenuItem) m).getText()).collect(Collectors.joining(",")));
        // the new database got its tables and seed rows
        assertEquals(1, new DbLoader().setQuery("SELECT COUNT(*) FROM INV_VOUCHER_TYPE").getDoubleValue(1));
    }
}
