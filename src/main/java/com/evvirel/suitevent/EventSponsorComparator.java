/*
 * Sorts lists of event sponsors in place: compare chains four keys and moves to the next only
 * while all earlier keys tie, and each key goes through one null-aware helper.
 */
package com.evvirel.suitevent;

import com.evvirel.suitevent.domain.EventSponsor;
import com.evvirel.suitevent.domain.Sponsor;
import com.evvirel.suitevent.domain.SponsorType;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Orders event sponsors so the sponsors of one type stay together: by the type's position, then
 * the type id, then the sponsor's position, then its name. Nulls sort last.
 */
public class EventSponsorComparator implements Comparator<EventSponsor> {

    /**
     * Sorts the given list in place, so it must be modifiable; sponsors that tie on all four keys
     * keep their order because Collections.sort is stable.
     */
    public static void sort(List<EventSponsor> eventSponsors) {
        Collections.sort(eventSponsors, new EventSponsorComparator());
    }

    @Override
    public int compare(EventSponsor lhs, EventSponsor rhs) {
        // The elements themselves must not be null, since their getters are called directly; only
        // the keys inside them may be null.
        SponsorType lhsType = lhs.getSponsorType();
        SponsorType rhsType = rhs.getSponsorType();
        // A sponsor without a type gets a null position and id, so it sorts after every typed
        // sponsor.
        int result = compareValues(lhsType == null ? null : lhsType.getPosition(),
                rhsType == null ? null : rhsType.getPosition());
        if (result == 0) {
            result = compareValues(lhsType == null ? null : lhsType.getSponsorTypeId(),
                    rhsType == null ? null : rhsType.getSponsorTypeId());
        }
        Sponsor lhsSponsor = lhs.getSponsor();
        Sponsor rhsSponsor = rhs.getSponsor();
        if (result == 0) {
            result = compareValues(lhsSponsor == null ? null : lhsSponsor.getPosition(),
                    rhsSponsor == null ? null : rhsSponsor.getPosition());
        }
        if (result == 0) {
            // Names use String.compareTo, so "Zeta" sorts before "alpha": upper-case letters come
            // first.
            result = compareValues(lhsSponsor == null ? null : lhsSponsor.getName(),
                    rhsSponsor == null ? null : rhsSponsor.getName());
        }
        return result;
    }

    /**
     * Examples: compareValues(null, 3) is 1 and compareValues(3, null) is -1, so nulls go last;
     * two nulls give 0, and the next key decides.
     */
    private static <T extends Comparable<T>> int compareValues(T lhs, T rhs) {
        if (lhs == null) {
            return rhs == null ? 0 : 1;
        }
        if (rhs == null) {
            return -1;
        }
        return lhs.compareTo(rhs);
    }
}
