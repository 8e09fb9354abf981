package dev.ZallaNix.HKTides;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void reachesMain() throws Exception {
        MainActivity main = Host.startMain();
        Host.fix(22.28, 114.22);
        Host.idle();
        System.out.println("list " + main.stationSelector.stationList.size() + " near " + main.stationSelector.nearStationText.getText());
        android.widget.ListView list = main.findViewById(R.id.listview);
        System.out.println("rows " + list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        Host.until(() -> !"...".contentEquals(main.textTidePage.lastTideText.getText()));
        System.out.println(main.textTidePage.lastTideText.getText() + " | " + main.textTidePage.beforeText.getText() + " | " + main.textTidePage.currentTideText.getText() + " | " + main.textTidePage.nextTideText.getText()+ " | " + main.textTidePage.laterText.getText());
        Host.until(() -> main.chartTide.tideText.getText().length() > 0);
        System.out.println(main.chartTide.tideText.getText());
    }
}
