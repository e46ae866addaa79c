/*
 * Shows search results as a one-column, read-only table of GXTreeNode entries, and a double-click
 * on a row jumps to the matching node in the GUI's tree. newRows replaces the whole contents and
 * clearAll empties the table. The renderer draws each node with the GUI's icon and a
 * slash-separated path built from its ancestors. The casts to DefaultTableModel rely on the
 * constructor installing FindTableModel.
 */
package com.norsaro.xmldatabind.generation.swing;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class GXFindResultTable extends JTable {

    public void clearAll() {
        int rowCount = getModel().getRowCount();
        // Removes rows from the last one down, so each removal leaves the indices still to be
        // visited unchanged; counting upward would shift rows under the loop and run past the end.
        for (int i = rowCount - 1; i >= 0; i--) {
            ((DefaultTableModel) getModel()).removeRow(i);
        }
    }

    public void newRows(GXTreeNode[] array) {
        clearAll();
        for (int i = 0; i < array.length; i++) {
            ((DefaultTableModel) getModel())
                    .addRow(new Object[] { array[i] });
        }
    }

    public GXFindResultTable(final GXXmlDatabindGUIComponent gui) {
        super(new FindTableModel());
        // DefaultTableModel reports Object as the class of every column, so this renderer is
        // registered for Object cells, which covers the single Path column.
        setDefaultRenderer(getModel().getColumnClass(0), new PathCellRendrer(
                gui));
        // Set after super has built the column from FindTableModel's Path identifier, so that
        // column is kept as is and is not rebuilt from the model.
        setAutoCreateColumnsFromModel(false);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2 && getSelectedRow() >= 0) {
                    GXTreeNode node = ((GXTreeNode) getModel().getValueAt(
                            getSelectedRow(), 0));

                    TreeNode[] pathToRoot = ((DefaultTreeModel) gui.getTree()
                            .getModel()).getPathToRoot(node);

                    TreePath path = null;

                    // Walks from the root down and expands each prefix of the path in turn, so
                    // every ancestor is open before the full path ending at the clicked node is
                    // selected.
                    for (int i = 0; i < pathToRoot.length; i++) {
                        if (path == null) {
                            path = new TreePath(pathToRoot[i]);
                        } else {
                            path = path.pathByAddingChild(pathToRoot[i]);
                        }
                        gui.getTree().expandPath(path);
                    }

                    gui.getTree().setSelectionPath(path);
                }
            }
        });
    }

    static class PathCellRendrer extends DefaultTableCellRenderer {
        GXXmlDatabindGUIComponent m_gui;

        public PathCellRendrer(GXXmlDatabindGUIComponent gui) {
            m_gui = gui;
        }

        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row,
                int column) {

            super.getTableCellRendererComponent(table, value, isSelected,
                    hasFocus, row, column);

            if (value instanceof GXTreeNode) {
                GXTreeNode node = (GXTreeNode) value;
                setIcon(m_gui.getIconForTreeNode(node));

                setText(createPathString(node));
            }

            return this;
        }

        /**
         * Recursive: null or a node without a parent gives a single slash, and any other node
         * gives its parent's path, a slash, and its own text.
         */
        protected String createPathString(GXTreeNode node) {
            if (node == null || node.getParent() == null) {
                return "/";
            } else {
                return createPathString((GXTreeNode) node.getParent()) + "/"
                        + node;
            }
        }

    }

    static class FindTableModel extends DefaultTableModel {
        FindTableModel() {
            setColumnIdentifiers(new String[] { "Path" });
        }

        /**
         * Cells never edit, so a double-click reaches the mouse listener for navigation instead of
         * opening a cell editor.
         */
        public boolean isCellEditable(int row, int col) {
            return false;
        }
    }

}
