package px.dordatix.db.db.inv.q;

/**
 * Marks the readers of VIEW_STOCK_IO, the stock movements of the stock-moving voucher groups.
 */
public interface Q_StockIO {

}
