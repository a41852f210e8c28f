/*
 * Common transparent base that lets both amount panels sit in one RadioPanel typed as
 * HXB_interface.
 */
package unused.jedi.v7.P1.client.dialog.withdraw.HXB;

import javax.swing.JPanel;

public abstract class HXB_fatherPanel extends JPanel implements HXB_interface {

	private static final long serialVersionUID = 9009923441364108088L;

	HXB_fatherPanel() {
		this.setOpaque(false);
	}
}
