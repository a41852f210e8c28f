/*
 * Saves chart templates into a JUnit temporary folder and reads them back through TemplateCaptain.
 * The main test creates a template, selects it and makes it the default, then opens a second
 * captain on the same folder. That captain must see the name, the selection, the canvas settings,
 * the study list and the per-study properties, and after deletion a third captain finds nothing.
 * The other tests check that a canvas info with a missing property is refused and that deleting
 * the only template leaves an empty name list.
 */
package allone.wrtc.template;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.frame.canvas.OrdinateAreaProperty;
import allone.wrtc.frame.canvas.WrtcCanvasProperty;
import allone.wrtc.frame.canvas.chart.QuoteLabelProperty;
import allone.wrtc.frame.canvas.chart.QuoteLineProperty;
import allone.wrtc.frame.canvas.chart.pen.HisDataLineProperty;
import allone.wrtc.frame.canvas.component.CrossLineProperty;
import allone.wrtc.frame.canvas.component.HCoordinateProperty;
import allone.wrtc.frame.canvas.guides.pen.GuidesDataLineProperty;

import java.io.File;
import java.util.HashMap;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Saving a chart template to the template folder and loading it again, as the template dialog and
 * the chart do.
 */
class TemplateCaptainTest {

	/**
	 * Fills every property a complete canvas info holds with a default object, plus three distinct
	 * values that are checked after loading; the incomplete test removes one of them.
	 */
	private static TemplateCanvasInfo canvasInfo() {
		TemplateCanvasInfo info = new TemplateCanvasInfo();
		info.setHisDataLineProperty(new HisDataLineProperty());
		info.setOrdinateAreaProperty(new OrdinateAreaProperty());
		info.setHCoordinateProperty(new HCoordinateProperty());
		info.setQuoteLabelProperty(new QuoteLabelProperty());
		info.setQuoteLineProperty(new QuoteLineProperty());
		info.setCrossLineProperty(new CrossLineProperty());
		info.setWrtcCanvasProperty(new WrtcCanvasProperty());
		info.setZoomX(7);
		info.setShowGridLine(true);
		info.setParam("POLELINE");
		return info;
	}

	@Test
	void savedTemplateLoadsBackAndBecomesTheDefault(@TempDir File root) {
		// The captain is bound to the given root, and every later getTemplateCaptain(root) reads
		// the same folder.
		TemplateCaptain captain = TemplateCaptain.getTemplateCaptain(root);
		assertTrue(captain.isInitSucceed());

		TemplateDefaultStudies studies = new TemplateDefaultStudies();
		studies.addStudies("MA");
		studies.addStudies("RSI");
		// MA is added twice, yet the loaded list is MA, RSI: the duplicate is dropped and the
		// order of first addition is kept.
		studies.addStudies("MA");
		GuidesDataLineProperty rsiProp = new GuidesDataLineProperty();
		GuidesParam rsiParam = new GuidesParam("RSI");
		rsiParam.setParam("period", 21);
		rsiProp.setGuidesType(rsiParam);
		HashMap<String, Object> props = new HashMap<String, Object>();
		// The key must match the one passed to getProperty after loading.
		props.put("GuidesDataLineProperty", rsiProp);
		TemplateStudiesInfo[] infos = { new TemplateStudiesInfo("RSI", props) };

		assertTrue(captain.createTemplate("mine", infos, canvasInfo(), studies));
		// The template is selected first and then made the default, which is why the next captain
		// reports "mine" as selected.
		assertTrue(captain.setSelectedTemplate("mine"));
		assertTrue(captain.setToDefaultTemplate());

		// a new captain (as for the next chart or the next start) reads it from the folder
		TemplateCaptain next = TemplateCaptain.getTemplateCaptain(root);
		assertArrayEquals(new String[] { "mine" }, next.getUserDefineTemplateNames());
		assertEquals("mine", next.getSelectedTemplate().getTemplateName());
		TemplateCanvasInfo loaded = next.loadCanvasInfo("mine");
		assertNotNull(loaded);
		assertEquals(7, loaded.getZoomX());
		assertTrue(loaded.isShowGridLine());
		assertEquals("POLELINE", loaded.getParam());
		assertArrayEquals(new String[] { "MA", "RSI" }, next.loadStudiesList("mine").getStudiesList());
		TemplateStudiesInfo[] loadedInfos = next.loadStudiesCfg("mine");
		assertEquals(1, loadedInfos.length);
		GuidesDataLineProperty loadedProp = (GuidesDataLineProperty) loadedInfos[0]
				.getProperty("GuidesDataLineProperty");
		// The RSI period of 21 must come back unchanged from the saved property.
		assertEquals(21, loadedProp.getGuidesType().getParam("period").intValue());

		next.deleteTemplate("mine");
		// A fresh captain reads from the folder, so this shows the files are gone, not just a
		// cached entry.
		assertNull(TemplateCaptain.getTemplateCaptain(root).loadCanvasInfo("mine"));
	}

	@Test
	void incompleteCanvasInfoIsNotSaved(@TempDir File root) {
		TemplateCaptain captain = TemplateCaptain.getTemplateCaptain(root);
		TemplateCanvasInfo info = canvasInfo();
		// Without the cross-line property, createTemplate must return false and leave nothing that
		// can be loaded.
		info.setCrossLineProperty(null);
		assertFalse(captain.createTemplate("half", new TemplateStudiesInfo[0], info,
				new TemplateDefaultStudies()));
		assertNull(captain.loadCanvasInfo("half"));
	}

	@Test
	void deletedLastTemplateLeavesTheList(@TempDir File root) {
		TemplateCaptain captain = TemplateCaptain.getTemplateCaptain(root);
		assertTrue(captain.createTemplate("only", new TemplateStudiesInfo[0], canvasInfo(),
				new TemplateDefaultStudies()));
		assertArrayEquals(new String[] { "only" }, captain.getUserDefineTemplateNames());
		captain.deleteTemplate("only");
		// After the last deletion the list is an empty array, not null.
		assertArrayEquals(new String[0], captain.getUserDefineTemplateNames());
	}
}
