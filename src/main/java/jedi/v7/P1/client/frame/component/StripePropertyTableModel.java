package jedi.v7.P1.client.frame.component;

import java.util.List;

import com.jidesoft.grid.PropertyTableModel;

/**
 * The model of the client's read-only property tables: one row per PropertyTableParam.
 */
public class StripePropertyTableModel extends PropertyTableModel<PropertyTableParam> {
	private static final long serialVersionUID = 1L;

	public StripePropertyTableModel(List<PropertyTableParam> params) {
		super(params);
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
