/*
 * Edits the stop-move gap of the order that belongs to an open position, as a text field inside
 * the positions table. getTableCellEditorComponent stores the position and pre-fills its order's
 * current gap. A document listener recolours the field against the instrument's minimum gap as the
 * user types. Enter sends the new gap on a background thread and shows the result in a dialog.
 * getCellEditorValue also sends a change when the typed gap differs from the stored one and passes
 * the minimum check. Both paths read the shared openPosition field.
 */
package jedi.v7.P1.client.frame.openpos;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableCellEditor;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.client.station.api.trade.TradeAPI;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import jedi.v7.trade.service.doc.user.UserDoc;

public class TradeTableCellEditor extends AbstractCellEditor implements TableCellEditor {

    /**
     * The position handed over by the last getTableCellEditorComponent call; the listeners and
     * getCellEditorValue all read it.
     */
    private TTrade4CFD openPosition;
    /**
     * One text field is reused for every edited cell.
     */
    private JTextField field;
    
    public TradeTableCellEditor(){
        init();
    }
    
    private void init(){
        field = new JTextField();
        field.getDocument().addDocumentListener(new DocumentListener(){
            // Left empty because attribute changes do not affect the typed value.
            public void changedUpdate(DocumentEvent e) {
            }

            // Runs the colour check later on the event thread, reading the whole text. Empty text
            // or 0 counts as valid; a value below the instrument's minimum gap, or text that is
            // not an integer, counts as an error. Example with a minimum gap of 10: "5" is an
            // error, "0" and "12" are valid, and "abc" is an error.
            public void insertUpdate(final DocumentEvent e) {
                final DocumentEvent de = e;
                SwingUtilities.invokeLater(new Runnable(){
                    public void run() {
                        try {
                            String str = de.getDocument().getText(0, de.getDocument().getLength()).trim();
                            if(str.length() == 0){
                                field.setBackground(ClientColor.Color_StopMoveInputValid);
                            }else{
                                try {
                                    int value = Integer.parseInt(str);
                                    Instrument instrument = InstrumentDoc.getInstrumentDoc().getInstrument(openPosition.getInstrument());
                                    int minGap = instrument.getMoveStopMinGap();
                                    if(value != 0 && value < minGap){
                                        field.setBackground(ClientColor.Color_StopMoveInputError);
                                    }else{
                                        field.setBackground(ClientColor.Color_StopMoveInputValid);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    field.setBackground(ClientColor.Color_StopMoveInputError);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }

            // Applies the same colour rules as insertUpdate after characters are deleted.
            public void removeUpdate(DocumentEvent e) {
                final DocumentEvent de = e;
                SwingUtilities.invokeLater(new Runnable(){
                    public void run() {
                        try {
                            String str = de.getDocument().getText(0, de.getDocument().getLength()).trim();
                            if(str.length() == 0){
                                field.setBackground(ClientColor.Color_StopMoveInputValid);
                            }else{
                                try {
                                    int value = Integer.parseInt(str);
                                    Instrument instrument = InstrumentDoc.getInstrumentDoc().getInstrument(openPosition.getInstrument());
                                    int minGap = instrument.getMoveStopMinGap();
                                    if(value != 0 && value < minGap){
                                        field.setBackground(ClientColor.Color_StopMoveInputError);
                                    }else{
                                        field.setBackground(ClientColor.Color_StopMoveInputValid);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    field.setBackground(ClientColor.Color_StopMoveInputError);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
        });
        field.addActionListener(new ActionListener(){
            // The field is disabled until the result comes back, which blocks a second Enter. The
            // text and position are captured first, so a later change of openPosition does not
            // alter this request.
            public void actionPerformed(ActionEvent e) {
                field.setEnabled(false);
                final String inputStr = field.getText().trim();
                final TTrade4CFD position = openPosition;
                
                // The trade request runs on its own thread, keeping the event thread free while it
                // waits.
                new Thread(){
                    public void run() {
                        Object msg = null;
                        boolean stop = false;
                        try {
                            int gap = 0;
                            // Empty input means a gap of 0.
                            if(inputStr.length() > 0){
                                gap = Integer.parseInt(inputStr);
                            }
                            
                            Instrument instrument = InstrumentDoc.getInstrumentDoc().getInstrument(position.getInstrument());
                            int minGap = instrument.getMoveStopMinGap();
                            
                            // A non-zero gap below the minimum only produces an error message; no
                            // request is sent.
                            if(gap != 0 && gap <minGap){
                                msg = Lang.Error_MoveStopShouldMoreThanMinGap;
                            }else{
                                boolean bol = TradeAPI.getInstance().changeStopMove(position.getAccount(), position.getCorOrderID(), gap);
                                if(bol){
                                    msg = Lang.TradeResult_ChangeStopMoveSucceed;
                                }else{
                                    msg = Lang.TradeResult_ChangeStopMoveFailed;
                                }
                            }
                            
                            // Reached after either the minimum-gap message or a sent request, so
                            // editing stops in both cases. A parse failure or other exception
                            // skips this line, shows the format error and leaves the editor open.
                            stop = true;
                        } catch (Exception ex) {
                            msg = Lang.Error_MoveStopFormatError;
                        }finally{
                            // Dialog, stop and re-enable go back to the event thread; the field is
                            // re-enabled on every outcome.
                            final Object message = msg;
                            final boolean stopEditing = stop;
                            SwingUtilities.invokeLater(new Runnable(){
                                public void run() {
                                    if(message != null){
                                        JOptionPane.showMessageDialog(field, message);
                                    }
                                    if(stopEditing){
                                        fireEditingStopped();
                                    }
                                    field.setEnabled(true);
                                }
                            });
                        }
                    }
                }.start();
            }
        });
    }
    
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // Returns null, so no editor appears, when the value is not a position, its order is not
        // found, or the order's stop is guaranteed (getIsStopGuaranteed equals 1). Otherwise the
        // field shows the order's current gap.
        if(value instanceof TTrade4CFD){
            openPosition = (TTrade4CFD)value;
            
            TOrders4CFD orderCFD = UserDoc.getUserDoc().getOrder4CFD(openPosition.getCorOrderID());
            
            if(orderCFD != null && orderCFD.getIsStopGuaranteed() != 1){
                field.setText(orderCFD.getStopMoveGap() + "");
            }else{
                return null;
            }
            
            return field;
        }
        return null;
    }

    public Object getCellEditorValue() {
        // Parses the typed gap, with empty text meaning 0. When the gap differs from the order's
        // stored gap and is 0 or at least the minimum, the change is sent on a new thread with a
        // result dialog. Example: stored 15, typed 15 sends nothing; with a minimum of 10, typed
        // 20 is sent and typed 5 is silently ignored.
        String inputStr = field.getText().trim();
        int gap = 0;
        try{
            if(inputStr.length() != 0){
                gap = Integer.parseInt(inputStr);
            }
            
            TOrders4CFD orderCFD = UserDoc.getUserDoc().getOrder4CFD(openPosition.getCorOrderID());
            if(orderCFD.getStopMoveGap() != gap){
                Instrument instrument = InstrumentDoc.getInstrumentDoc().getInstrument(openPosition.getInstrument());
                int minGap = instrument.getMoveStopMinGap();
                if(gap == 0 || gap >= minGap){
                    final int stopGap = gap;
                    
                    new Thread(){
                        public void run() {
                            boolean bol = TradeAPI.getInstance().changeStopMove(openPosition.getAccount(), openPosition.getCorOrderID(), stopGap);
                            if(bol){
                                JOptionPane.showMessageDialog(field, Lang.TradeResult_ChangeStopMoveSucceed);
                            }else{
                                JOptionPane.showMessageDialog(field, Lang.TradeResult_ChangeStopMoveFailed);
                            }
                        }
                    }.start();
                }
            }
        }catch(Exception e){
            // Parse and lookup failures are printed and swallowed, so the position is still
            // returned.
            e.printStackTrace();
        }
        // The cell value stays the position object itself, whatever gap was typed.
        return openPosition;
    }

}
