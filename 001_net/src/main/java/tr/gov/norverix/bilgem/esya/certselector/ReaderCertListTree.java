package tr.gov.norverix.bilgem.esya.certselector;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

/**
 * The card readers (ReaderInfo nodes) and the certificates on their cards (CertInfo nodes below them).
 */
public class ReaderCertListTree extends JTree {

    private final DefaultMutableTreeNode root = new DefaultMutableTreeNode();

    public ReaderCertListTree() {
        setModel(new DefaultTreeModel(root));
        // The root is only a holder, so readers appear as the top-level rows.
        setRootVisible(false);
        setShowsRootHandles(true);
        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    }

    /**
     * Shows the given readers, each with its certificates, all expanded.
     */
    void setReaders(java.util.List<ReaderInfo> readers) {
        // The nodes are changed directly, so the model has to be reloaded below or the view keeps
        // the old rows.
        root.removeAllChildren();
        for (ReaderInfo reader : readers) {
            DefaultMutableTreeNode readerNode = new DefaultMutableTreeNode(reader);
            // Certificate nodes are made unable to take children, so they show as leaves.
            for (CertInfo cert : reader.getCerts())
                readerNode.add(new DefaultMutableTreeNode(cert, false));
            root.add(readerNode);
        }
        ((DefaultTreeModel) getModel()).reload();
        // getRowCount grows as readers expand, so the loop also reaches the new certificate rows,
        // which stay as they are.
        for (int i = 0; i < getRowCount(); i++)
            expandRow(i);
    }
}
