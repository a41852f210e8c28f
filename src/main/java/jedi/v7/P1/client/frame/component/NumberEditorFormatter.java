package jedi.v7.P1.client.frame.component;

import java.text.DecimalFormat;

import javax.swing.SpinnerNumberModel;
import javax.swing.text.NumberFormatter;

/**
 * The formatter of a number spinner's text field with a format of its own: values are of the
 * model's class and kept within the model's minimum and maximum.
 */
public class NumberEditorFormatter extends NumberFormatter {
	private static final long serialVersionUID = 1L;

	private final SpinnerNumberModel model;

	public NumberEditorFormatter(SpinnerNumberModel model, DecimalFormat format) {
		super(format);
		this.model = model;
		setValueClass(model.getValue().getClass());
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void setMinimum(Comparable min) {
		model.setMinimum(min);
	}

	@SuppressWarnings("rawtypes")
	public Comparable getMinimum() {
		return model.getMinimum();
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void setMaximum(Comparable max) {
		model.setMaximum(max);
	}

	@SuppressWarnings("rawtypes")
	public Comparable getMaximum() {
		return model.getMaximum();
	}
}
