/*
 * Holds the price-warning rows as an array that PriceWarningNode_Creator rebuilds, and declares
 * the seven columns the renderer reads. initModelOthers builds the first data and registers for
 * fresh-UI callbacks. Each freshUI then refreshes the table from whatever array reCreateData last
 * stored, and getOriginalRowData hands that array to the base model.
 */
package unused.jedi.v7.P1.client.frame.pricewarning.new1;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.FreshUIHandler;
import jedi.v7.P1.client.util.FreshUIInterface;
import jedi.v7.client.station.api.listener.IDEvent.API_IDEvent;
import jedi.v7.client.station.api.listener.IDEvent.API_IDEventListener;
import jedi.v7.station.comm.ui.table.model.JediActualColumnFilterableTableModel;

public class PriceWarningTableModel extends JediActualColumnFilterableTableModel<PriceWaringNode> implements
		FreshUIInterface,API_IDEventListener {

	private static final long serialVersionUID = -8106282754587202966L;
	
	private PriceWarningNode_Creator priceWarningNode_Creator;
	
	/**
	 * Starts as an empty array, so the table shows zero rows until the first rebuild.
	 */
	private PriceWaringNode[] priceWaringNodeVec = new PriceWaringNode[0];
	
	public PriceWarningTableModel(){
		startUpdateInThreadModel(500);
	}

	@Override
	protected void clearModelBeforeDestroy() {

	}

	@Override
	protected PriceWaringNode[] getOriginalRowData() {
		return priceWaringNodeVec;
	}

	@Override
	protected void initColumnBeforeInitModel() {
		// These IDs must match the strings the renderer compares against, which it does without
		// regard to case.
		addColumnBeforeInit("isPriceReach", Lang.TableHeader_PriceReach);
		addColumnBeforeInit("instrument", Lang.TableHeader_Instrument);
		addColumnBeforeInit("priceType", Lang.TableHeader_PriceType);
		addColumnBeforeInit("compareWay", Lang.TableHeader_CompareWay);
		addColumnBeforeInit("reachPrice", Lang.TableHeader_ReachPrice);
		addColumnBeforeInit("price", Lang.TableHeader_WarningPrice);
		addColumnBeforeInit("reachTime", Lang.TableHeader_ReachTime);
	}

	@Override
	protected void initModelOthers() {
		reCreateData();
		FreshUIHandler.addFreshUIInterface(this);
	}

	public void onStationEvent(API_IDEvent event) {
		
	}
	
	private PriceWarningNode_Creator getPriceWarningNode_Creator(){
		if (priceWarningNode_Creator == null){
			priceWarningNode_Creator = new PriceWarningNode_Creator();
		}
		return priceWarningNode_Creator;
	}

	@Override
	public boolean isColumnHidable(String columnID) {
		// The reach and instrument columns can never be hidden; all other columns defer to the
		// base class.
		if (columnID.equals("isPriceReach")){
			return false;
		}
		if (columnID.equals("instrument")){
			return false;
		}
		return super.isColumnHidable(columnID);
	}
	
	@Override
	public boolean isColumnVisable(String columnID) {
		return super.isColumnVisable(columnID);
	}
	
	@Override
	public boolean isCellEditable(int row, int column, String columnID) {
		// Only a "handle" column can be editable, and only for rows whose isPriceReach is not 0.
		if (!columnID.equalsIgnoreCase("handle")) return false;
        // The cell value is cast to the row node; a null value makes the cell non-editable.
        Object data = getValueAt(row, column);
        if (data == null) return false;
        PriceWaringNode pwn = (PriceWaringNode)data;
        if (pwn.getIsPriceReach() == 0) return false;
        return true;
	}

	public void freshUI() {
		// Skips the refresh if the creator produced a null array.
		if (priceWaringNodeVec == null) return;
		refreshTableData();
	}
	
	public void reCreateData(){
		// Replaces the row array in a single assignment. The table picks up the new rows on its
		// next refresh.
		priceWaringNodeVec = getPriceWarningNode_Creator().getPriceWaringNodes();
	}

}
