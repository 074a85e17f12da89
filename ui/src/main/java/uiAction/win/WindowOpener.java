package uiAction.win;

import java.awt.Component;
import java.beans.PropertyVetoException;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

/**
 * Opens a screen on the desktop that holds the given component (a screen, or the desktop itself).
 */
public class WindowOpener {

    JDesktopPane desktop;

    public WindowOpener(Component frame) {
        this.desktop = frame instanceof JDesktopPane ? (JDesktopPane) frame
                : (JDesktopPane) SwingUtilities.getAncestorOfClass(JDesktopPane.class, frame);
    }

    /**
     * Adds the child to the desktop and shows it in front of the others.
     */
    public void OpenDown(JInternalFrame child) {
        desktop.add(child);
        child.setVisible(true);
        child.toFront();
        try {
            child.setSelected(true);
        } catch (PropertyVetoException ex) {
            System.out.println("Error: " + ex.toString());
        }
    }
}
