/*
 * Adds one scanned inventory item to a counter-sale voucher. If the item is already listed, its
 * billed quantity goes up by one and that row is replaced and moved to the top; otherwise a
 * one-unit voucher is inserted at the top. setInventory must run before addItem. calculate builds
 * the voucher from STR_QNTY and the inventory's prices and leaves it in invVch for the
 * POS_Components call that follows.
 */
package px.dordatix.ui.pos.entr.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import px.dordatix.db.models.inv.ViewInventory;
import px.dordatix.db.models.pos.InvVoucher;

public class POS_Counter {

	public POS_Counter(POS_Components components, boolean taxIsInclusive) {

		this.components = components;
		this.taxIsInclusive = taxIsInclusive;
	}

	public POS_Counter setInventory(ViewInventory inventory) {
		this.inventory = inventory;
		return this;
	}

	public void addItem() {

		// Any negative result is taken to mean the item is not listed yet.
		int row = components.getPosItems().alreadyAdded(inventory.getId());
		System.out.println("Item added at: " + row);
		if (row > -1) {

			QNTY = components.getPosItems().getItemList().get(row).getQntyBilled() + 1;

			System.out.println("Qnty: " + QNTY);
			// A billed quantity of 2.5 becomes "3.5"; a whole one keeps no decimals.
			STR_QNTY = BigDecimal.valueOf(QNTY).stripTrailingZeros().toPlainString();
			System.out.println("STR Qnty: " + STR_QNTY);
			calculate();
			updateItem(row);

		} else {
			// A new item is one unit, also on an instance that bumped a row before.
			STR_QNTY = "1";
			calculate();
			components.addItemCS(invVch);
		}
	}

	private void updateItem(int index) {

		components.updateItemCS(invVch, index);
	}

	private void calculate() {

		BigDecimal mrp = new BigDecimal(inventory.getMRP());
		// Prices are per base unit: 120 with a unit conversion of 12 becomes 10.00, at two
		// decimals HALF_EVEN; a conversion of zero throws ArithmeticException.
		BigDecimal priceWithTax = new BigDecimal(inventory.getPriceWithTax()).divide(new BigDecimal(inventory.getUnitConversion()), 2, RoundingMode.HALF_EVEN);
		BigDecimal priceWithoutTax = new BigDecimal(inventory.getPriceWithoutTax()).divide(new BigDecimal(inventory.getUnitConversion()), 2, RoundingMode.HALF_EVEN);
		// The price choice follows components.isInclusiveOfTax(), not the taxIsInclusive given to
		// the constructor.
		BigDecimal price = (components.isInclusiveOfTax()) ? priceWithTax : priceWithoutTax;
		BigDecimal igst = new BigDecimal(inventory.getTaxPercentage());
		BigDecimal cess = new BigDecimal(inventory.getCessPercentage());
		BigDecimal discP = new BigDecimal(inventory.getSaleDisc());
		BigDecimal discA = BigDecimal.ZERO;
		BigDecimal cashDiscP = new BigDecimal(components.getMaster().getCashDiscPercentage());

		POS_InvVoucher posInv = new POS_InvVoucher().setPOS(components).setInv(inventory)
				.setQnty(STR_QNTY, "0", inventory.getAltUnit()).setPrice(mrp, price, components.isInclusiveOfTax())
				.setDiscPolicy(true, true).setDiscounts(discP, discA, cashDiscP, BigDecimal.ZERO).setTaxes(igst, cess);

		posInv.calculate();

		invVch = posInv.getInvVoucher();
		// Each counter-sale voucher built here goes to godown 1 with no description or packing
		// quantity.
		invVch.setGodownId(1L);
		invVch.setDescription("");
		invVch.setPkgingQnty(0d);
		invVch.setPkgingStrQnty("");
	}

	double QNTY = 1d;
	String STR_QNTY = "1";
	double PRICE = 0d;
	boolean taxIsInclusive = false;

	ViewInventory inventory;
	InvVoucher invVch;
	POS_Components components;
}
