/*
 * A Swing view of a PriceMoveGapModel: a checkbox turns the gap on or off and a number spinner
 * edits its value, both built lazily and placed in one panel. User edits flow into the model, the
 * model calls updateUI on every registered view, and updateUI copies the model back into the
 * widgets on the event thread. The constructor sets the model before building the UI because
 * updateUI reads it; once the spinner leaves the visible hierarchy the view unregisters itself.
 */
package jedi.v7.station.comm.ui.component.pricegap;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.station.comm.ui.text.document.ConstraintDocument;
import jedi.v7.station.comm.ui.text.document.DefaultNumberConstraint;
import jedi.v7.station.comm.ui.spinner.NumberSpinner;

public class PriceMoveGap
{
    /**
     * Caller's switch for editing: the spinner is enabled only when this is true and the model is
     * active.
     */
    private boolean enable = true;

    public PriceMoveGap(PriceMoveGapModel model)
    {
        setModel(model);
        initUI();
    }

    /**
     * 关联model
     **/
    public void setModel(PriceMoveGapModel newModel)
    {
        // Detaches from the old model so it stops pushing updates here; register on the new model
        // drops any earlier entry for this view before adding it.
        if (model != null)
        {
            model.unregister(this);
            model = null;
        }
        model = newModel;
        newModel.register(PriceMoveGap.this);
        updateUI();
    }

    private void initUI()
    {
        updateUI();
    }


    public PriceMoveGapModel getModel()
    {
        return model;
    }

    public JComponent getPriceMoveGap_Box()
    {
        return getPriceMoveGapBox();
    }

    public JComponent getPriceMoveGap_Spinner()
    {
        return getPriceMoveGapSpinner();
    }

    public JPanel getPriceMoveGapPanel()
    {
        // Built once; later calls return the same panel holding the checkbox and then the spinner.
        if (priceMoveGapPanel == null)
        {
            priceMoveGapPanel = new JPanel();
            priceMoveGapPanel.add(getPriceMoveGap_Box());
            priceMoveGapPanel.add(getPriceMoveGap_Spinner());
            priceMoveGapPanel.setOpaque(false);
        }
        return priceMoveGapPanel;
    }

    /**
     * 未打开时返回int最大值
     **/
    public int getPriceMoveGap()
    {
        // When inactive, returns Integer.MAX_VALUE: e.g. a stored gap of 5 with the box unchecked
        // yields 2147483647, so an int test such as move > getPriceMoveGap() is then false.
        if (model.isActive())
        {
            return model.getPriceMoveGap();
        }
        return Integer.MAX_VALUE;
    }

    public boolean isPriceMoveGapActive()
    {
        return model.isActive();
    }

    /**
     * 设置此项操作才会打开
     **/
    public void setPriceMoveGapActive(boolean isActive)
    {
        model.setActive(isActive);
    }

    public void setPriceMoveGap(int priceMoveGap)
    {
        // Sets the spinner rather than the model, so the model learns the value only through the
        // spinner's change listener, which reads it back via _getSpinnerValue.
        getPriceMoveGapSpinner().setValue(String.valueOf(priceMoveGap));
    }

    private JSpinner getPriceMoveGapSpinner()
    {
        if (priceMoveGapSpinner == null)
        {
            priceMoveGapSpinner = new NumberSpinner(0.0, 0.0, Double.MAX_VALUE, 1.0, "#", 4);
            priceMoveGapSpinner.addChangeListener(new ChangeListener()
            {
                public void stateChanged(ChangeEvent e)
                {
                    onSpinnerStateChanged();
                }
            });
            priceMoveGapSpinner.addAncestorListener(new AncestorListener()
            {
                public void ancestorAdded(AncestorEvent event)
                {
                    // nothing
                }

                public void ancestorMoved(AncestorEvent event)
                {
                    // nothing
                }

                // Fires when the spinner or an ancestor is removed or made invisible; this
                // unregisters the view from the model, and showing it again does not register it
                // back.
                public void ancestorRemoved(AncestorEvent event)
                {
                    destroy();
                }
            });
        }
        return priceMoveGapSpinner;
    }

    private JCheckBox getPriceMoveGapBox()
    {
        if (priceMoveGapBox == null)
        {
            priceMoveGapBox = new JCheckBox();
            priceMoveGapBox.setText(Lang.CommLabel_FloatGap_PricePairs);
            priceMoveGapBox.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    onPriceMoveGapBoxEvent();
                }
            });
            priceMoveGapBox.setOpaque(false);
            priceMoveGapBox.setMargin(new Insets(0, 0, 0, 0));
        }
        return priceMoveGapBox;
    }

    private void onSpinnerStateChanged()
    {
        // Writes only when the value differs, which ends the loop where fireChangeEvent calls
        // updateUI, updateUI sets the spinner, and the spinner's change event would write the same
        // value back.
        int pg = _getSpinnerValue();
        if (pg != model.getPriceMoveGap())
        {
            model.setPriceMoveGap(pg);
        }
    }

    private int _getSpinnerValue()
    {
        // 值可能是Double，否则按其文本解析
        Object valueObject = getPriceMoveGapSpinner().getValue();
        // E.g. a Double 12.7 gives 12 by truncation; any other value is parsed from its toString,
        // and text that cannot be parsed yields 1.
        if (valueObject instanceof Double)
        {
            return ((Double) valueObject).intValue();
        }
        String str = valueObject.toString();
        try
        {
            return (int) Double.parseDouble(str);
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
            return 1;
        }
    }

    private void onPriceMoveGapBoxEvent()
    {
        boolean flag = getPriceMoveGapBox().isSelected();
        // Checking the box while the model is already active does nothing; every other case stores
        // the box state, which notifies all views.
        if (model.isActive() && flag)
        {
            return;
        }
        model.setActive(flag);
    }

    public void updateUI()
    {
        // Off the event thread the refresh is re-posted with invokeLater, so a setter called from
        // another thread still touches the widgets only on the event thread.
        if (SwingUtilities.isEventDispatchThread())
        {
            getPriceMoveGapSpinner().setValue(model.getPriceMoveGap());
            getPriceMoveGapBox().setSelected(model.isActive());
            getPriceMoveGapSpinner().setEnabled(enable && model.isActive());
        }
        else
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    updateUI();
                }
            });
        }
    }

    public void setEnable(boolean enable)
    {
        this.enable = enable;
        getPriceMoveGapBox().setEnabled(enable);
        // Disabling turns the spinner off directly; enabling goes through updateUI so the spinner
        // turns on only if the model is active too.
        if (!enable)
        {
            getPriceMoveGapSpinner().setEnabled(enable);
        }
        else
        {
            updateUI();
        }
    }

    public void destroy()
    {
        // Leaves the widgets untouched; only the model's notifications to this view stop.
        model.unregister(this);
    }

    // ===================define======================
    private PriceMoveGapModel model;
    private JPanel priceMoveGapPanel;
    private JSpinner priceMoveGapSpinner;
    private JCheckBox priceMoveGapBox;

    /**
     * Opens a frame with the gap panel above a number-constrained text field; closing the frame
     * exits the JVM.
     */
    public static void main(String[] args)
    {
        PriceMoveGapModel model = new PriceMoveGapModel("");
        JFrame f = new JFrame();
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        f.getContentPane().setLayout(new BorderLayout());
        PriceMoveGap pmGap = new PriceMoveGap(model);
        f.getContentPane().add(pmGap.getPriceMoveGapPanel(), BorderLayout.NORTH);

        JTextField tField = new JTextField(5);
        tField
                .setDocument(new ConstraintDocument(new DefaultNumberConstraint(false, 0, (double) Integer.MAX_VALUE)));
        f.getContentPane().add(tField, BorderLayout.SOUTH);
        f.setSize(200, 100);
        f.setVisible(true);
    }
}
