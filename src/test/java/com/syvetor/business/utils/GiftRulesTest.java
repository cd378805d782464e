/*
 * Checks the app's local gift rules against fixed inputs. canClaimByStreak is a pure four-argument
 * check, while checkGiftEligibility reads stored counters and finds none on a fresh Robolectric
 * app. GiftFlagStoreImpl is a singleton whose storeSet writes in the background, so the counting
 * test polls until the write shows.
 */
package com.syvetor.business.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import unnamed.GiftFlagStoreImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The local gift rules: the streak rule of GiftEligibility and the seen-packages store of GiftFlagStoreImpl. */
@RunWith(RobolectricTestRunner.class)
public class GiftRulesTest {

    @Test
    public void streakRuleOfSecondDayAndSecondVisitNeedsBoth() {
        // With the first two arguments 0, (2, 2) passes, but lowering either of the last two to 1
        // fails.
        assertTrue(GiftEligibility.canClaimByStreak(0, 0, 2, 2));
        assertFalse(GiftEligibility.canClaimByStreak(0, 0, 1, 2));
        assertFalse(GiftEligibility.canClaimByStreak(0, 0, 2, 1));
    }

    @Test
    public void streakRuleOfFirstDayOnlyAnyVisits() {
        // With first arguments (1, 2), a third argument of 1 passes even with 5 in the fourth,
        // while 3 fails.
        assertTrue(GiftEligibility.canClaimByStreak(1, 2, 1, 5));
        assertFalse(GiftEligibility.canClaimByStreak(1, 2, 3, 5));
    }

    @Test
    public void noStoredCountersMeansNoGift() {
        assertFalse(GiftEligibility.checkGiftEligibility(true));
    }

    @Test
    public void onlyPackagesNotStoredAreCounted() throws InterruptedException {
        GiftFlagStoreImpl store = GiftFlagStoreImpl.getInstance();
        store.storeSet(new HashSet<>(Set.of("a.app", "b.app")));
        int unstored = 3;
        // Polls up to 100 times at 20 ms, about 2 s, while all three packages still count as
        // unstored.
        for (int i = 0; i < 100 && unstored == 3; i++) { // storeSet commits in the background
            Thread.sleep(20);
            unstored = store.countUnstored(new HashSet<>(Set.of("a.app", "b.app", "c.app")));
        }
        // Only c.app is outside the stored set {a.app, b.app}, so the count is 1.
        assertEquals(1, unstored);
    }
}
