package com.lzlm.component;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lorlevo.util.CanvasGraphics;
import com.lzlm.component.model.GridModel;
import com.lzlm.component.model.ListModel;
import com.lzlm.component.model.TabModel;
import com.lzlm.component.selection.Grid;
import com.lzlm.component.selection.Row;
import com.lzlm.component.selection.Tab;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Layout /lib/layout.bin: row panel 0,0 400x100 with buttons; tab 0,100; grid 0,300 4x2 cells of 100x50; list 400,0 400x200. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComponentTest {
	private UI ui;

	/** 3 grid pages, 10 list rows of 50, 3 tabs. */
	static class Models implements GridModel, ListModel, TabModel {
		public int getSelectedColumn(GridComponent g) { return -1; }
		public int getSelectedRow(GridComponent g) { return -1; }
		public int getMaxPage(GridComponent g) { return 3; }
		public void paintContent(GridComponent c, Graphics g, int p, int r, int col, boolean v, int x, int y, int w, int h) {}
		public int getRowNum(ListComponent l) { return 10; }
		public int getRowHeight(ListComponent l, int row) { return 50; }
		public void paintListContent(ListComponent l, Graphics g, int r, boolean f, int x, int y, int w, int h) {}
		public int getTabNum(TabComponent t) { return 3; }
		public int getSelectedIndex(TabComponent t) { return 0; }
		public String getTabText(TabComponent t, int i) { return "T" + i; }
		public void paintTabContent(TabComponent t, Graphics g, int i, int x, int y, int w, int h) {}
		public boolean isPaintByDefault() { return true; }
	}

	@Before
	public void load() throws IOException {
		ui = new UI("/lib/layout.bin", new Hashtable(), null);
		Models m = new Models();
		((GridComponent) ui.getComponent("网格")).setModel(m);
		((ListComponent) ui.getComponent("列表")).setModel(m);
		((TabComponent) ui.getComponent("标签")).setModel(m);
	}

	@Test
	public void buttonTouchFollowsEnableVisibilityAndStretch() {
		ButtonComponent ok = (ButtonComponent) ui.getComponent("确定");
		Component row = ui.getComponent("行");
		assertSame(ok, ui.getTouchOn(20, 20));
		ok.setEnable(false);
		assertSame(row, ui.getTouchOn(20, 20));
		row.setVisiable(false);
		assertNull(ui.getTouchOn(20, 20));
		row.setVisiable(true);
		row.setAllWidth(800); // 关闭 300..380 becomes 600..760
		assertSame(ui.getComponent("关闭"), row.getTouchOn(0, 0, 700, 20));
		assertSame(ui.getComponent("关闭"), row.getTouchOn(100, 0, 800, 20));
		assertArrayEquals(new String[] { "pic.png" }, ui.getImageNames());
		try {
			new UI("/lib/none.bin", null, null);
			fail();
		} catch (IOException expected) {
		}
	}

	private int page() {
		return ((Grid) ui.getTouchOn(150, 360)).getPage();
	}

	private static void drag(GridComponent g, int from, int to) {
		g.pointerPressed(0, 0, from, 320);
		g.pointerDragged(true, 0, 0, to, 320);
		g.pointerReleased(0, 0, to, 320);
	}

	@Test
	public void gridPagesByDragWithinItsPages() {
		GridComponent grid = (GridComponent) ui.getComponent("网格");
		assertEquals(new Grid(1, 1, 0), ui.getTouchOn(150, 360));
		drag(grid, 350, 200);
		assertEquals(new Grid(1, 1, 1), ui.getTouchOn(150, 360));
		drag(grid, 350, 330); // under the threshold
		assertEquals(1, page());
		drag(grid, 350, 200);
		drag(grid, 350, 200);
		assertEquals(2, page());
		drag(grid, 50, 300);
		drag(grid, 50, 300);
		drag(grid, 50, 300);
		assertEquals(0, page());
	}

	private void assertRow(int index, int x, int y, Object o) {
		Row r = (Row) o;
		assertEquals(index + "," + x + "," + y, r.getIndex() + "," + r.getX() + "," + r.getY());
	}

	@Test
	public void listDragScrollsWithinBounds() {
		ListComponent list = (ListComponent) ui.getComponent("列表");
		assertRow(1, 50, 10, ui.getTouchOn(450, 60));
		list.pointerPressed(0, 0, 500, 150);
		list.pointerDragged(0, 0, 500, 50);
		list.pointerReleased(0, 0, 500, 50);
		assertRow(3, 50, 10, ui.getTouchOn(450, 60));
		list.pointerPressed(0, 0, 500, 190);
		list.pointerDragged(0, 0, 500, -900); // content is 500 high, box 200: offset stops at 300
		assertRow(9, 10, 40, ui.getTouchOn(410, 190));
		list.pointerDragged(0, 0, 500, 900);
		assertRow(0, 10, 5, ui.getTouchOn(410, 5));
		list.pointerReleased(0, 0, 500, 900);
		list.pointerPressed(0, 0, 100, 150); // outside: no scroll
		list.pointerDragged(0, 0, 100, 0);
		assertRow(0, 10, 5, ui.getTouchOn(410, 5));
	}

	@Test
	public void tabHeaderGivesTab() {
		assertEquals(new Tab(2), ui.getTouchOn(300, 110));
		assertEquals(new Tab(0), ui.getTouchOn(10, 139));
		assertSame(ui.getComponent("标签"), ui.getTouchOn(300, 250));
	}

	@Test
	public void paintsStateColoursAndChatMarkup() {
		final StringBuilder drawn = new StringBuilder();
		Bitmap bmp = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		CanvasGraphics g = new CanvasGraphics(new Canvas(bmp)) {
			public void drawString(String s, int x, int y, int anchor) {
				drawn.append(Integer.toHexString(getColor())).append(':').append(s).append('|');
				super.drawString(s, x, y, anchor);
			}
		};
		((TextComponent) ui.getComponent("名称")).setModel(t -> "<【聊天系统】世界>[世界]</【聊天系统】世界>你好<X[王]</X>");
		ButtonComponent ok = (ButtonComponent) ui.getComponent("确定");
		ui.paint(g);
		String world = Integer.toHexString(Component.tagColour("【聊天系统】世界"));
		assertTrue(drawn.toString(), drawn.indexOf("ffffff:确定|" + world + ":[世界]|ffffff:你好|"
				+ Integer.toHexString(Component.tagColour("X")) + ":[王]|") >= 0);
		assertEquals(-1, drawn.indexOf("<"));
		assertNotEquals(world, "ffffff");
		assertEquals(0xFF2F5F9F, bmp.getPixel(15, 15));
		ok.getFocused();
		ui.paint(g);
		assertEquals(0xFFF0B030, bmp.getPixel(15, 15));
		ok.setEnable(false);
		ui.paint(g);
		assertEquals(0xFF5A5A5A, bmp.getPixel(15, 15));
		ok.setVisiable(false);
		ui.paint(g);
		assertEquals(0xFF2B3A4A, bmp.getPixel(15, 15)); // the panel under it
	}

	@Test
	public void canvasGraphicsDrawsPixels() {
		Bitmap bmp = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		CanvasGraphics g = new CanvasGraphics(new Canvas(bmp));
		g.setColor(0x123456);
		g.fillRect(0, 0, 10, 10);
		assertEquals(0xFF123456, bmp.getPixel(9, 9));
		assertEquals(0, bmp.getPixel(10, 10));
		g.setClip(20, 0, 10, 10);
		g.fillRect(0, 0, 100, 100);
		assertEquals(0, bmp.getPixel(15, 5));
		assertEquals(0xFF123456, bmp.getPixel(25, 5));
		g.setClip(0, 0, 200, 100);
		g.translate(50, 50);
		g.setColor(255, 0, 0);
		g.drawRect(0, 0, 10, 10);
		assertEquals(0xFFFF0000, bmp.getPixel(60, 60));
		assertEquals(0, bmp.getPixel(55, 55));
		g.drawString("中文", 100, 0, Graphics.TOP | Graphics.RIGHT);
		int lit = 0;
		for (int x = 100; x < 150; x++) {
			for (int y = 50; y < 50 + CanvasGraphics.fontHeight(); y++) {
				lit += bmp.getPixel(x, y) != 0 ? 1 : 0;
			}
		}
		assertTrue(lit > 20);
	}
}
