/*
 * Exercises DemoRequest and DemoSave against the Backend helpers. request() builds a DemoRequest
 * with an empty BmobQuery and the shared result listener. Each test then fills the request's
 * BmobQueryRequestModel, calls doQuery and flushes callbacks with idle(). The fields names and
 * failure collect whatever the listener receives, so the assertions compare these lists and
 * strings. The network switch on Bmob makes the failure path produce a coded error.
 */
package com.dranoto.nhytc.ui.view.data.request;

import static com.dranoto.nhytc.Backend.aSecondLater;
import static com.dranoto.nhytc.Backend.idle;
import static com.dranoto.nhytc.Backend.save;
import static com.dranoto.nhytc.Backend.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobQuery;

import com.dranoto.nhytc.domain.BmobQueryRequestModel;
import com.dranoto.nhytc.domain.PartJob;
import com.dranoto.nhytc.domain.User;
import com.dranoto.nhytc.ui.view.data.IQueryListResult;
import com.dranoto.nhytc.ui.view.data.ISaveResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DemoRequestTest {

    private final List<String> names = new ArrayList<>();
    /**
     * Holds "code message" from onFailed and stays null when the query succeeded.
     */
    private String failure;

    private final IQueryListResult<PartJob> result = new IQueryListResult<PartJob>() {
        @Override
        public void onSuccess(List<PartJob> value) {
            for (PartJob job : value) names.add(job.getJob_Name() + "/" + job.getBoss().getUsername());
        }

        @Override
        public void onFailed(String message, int code) {
            failure = code + " " + message;
        }
    };

    /**
     * Saves one job per call and waits a second afterwards, so j1..jN have increasing creation
     * times for the ordering rules.
     */
    private static PartJob job(String name, User boss) {
        PartJob job = new PartJob();
        job.setJob_Name(name);
        job.setBoss(boss);
        save(job);
        aSecondLater();
        return job;
    }

    /**
     * getResult registers the listener before the test fills in the model. Every request shares
     * the same listener, so names accumulates across queries within one test.
     */
    private DemoRequest request() {
        DemoRequest request = new DemoRequest();
        request.setQuery(new BmobQuery<PartJob>());
        request.getResult(result);
        return request;
    }

    @Test
    public void aPagedQueryGivesTheRowsItsRulesSelect() {
        User boss = signIn("boss");
        User other = signIn("other");
        job("j1", boss);
        job("j2", boss);
        job("j3", other);
        job("j4", boss);
        job("j5", boss);

        DemoRequest request = request();
        BmobQueryRequestModel model = request.getModel();
        model.setLimit(2);
        // With a limit of 2, a pageCount of 1 skips the first two matches (j5 and j2) and returns
        // the remaining j1. This shows the page numbers count from 0.
        model.setPageCount(1);
        model.setOrder("-createdAt");
        model.setInclude(Arrays.asList("salary", "boss"));
        model.setConditionEqual(Collections.<String, Object>singletonMap("boss", boss));
        model.setConditionNotEqual(Collections.<String, Object>singletonMap("Job_Name", "j4"));
        model.setCachePolicy(BmobQuery.CachePolicy.NETWORK_ELSE_CACHE);
        model.setCatheDays(1);
        request.doQuery();
        idle();

        // boss's jobs but j4, newest first: j5, j2 | j1; the second include key brings the boss.
        assertEquals(Collections.singletonList("j1/boss"), names);
        assertNull(failure);
    }

    @Test
    public void aQueryWithoutNetworkFailsWithItsCode() {
        job("j1", signIn("boss"));
        Bmob.setNetworkAvailable(false);

        DemoRequest request = request();
        request.getModel().setLimit(10);
        request.getModel().setOrder("createdAt");
        request.doQuery();
        idle();

        assertEquals(Collections.emptyList(), names);
        assertEquals("9016 The network is not available,please check your network!", failure);
    }

    @Test
    public void aSavedJobIsFoundByItsObjectId() {
        PartJob job = new PartJob();
        job.setJob_Name("j1");
        job.setBoss(signIn("boss"));
        final List<String> saved = new ArrayList<>();
        DemoSave save = new DemoSave();
        save.setBmobObject(job);
        save.getResult(new ISaveResult() {
            @Override
            public void onSuccess(String objectId) {
                saved.add(objectId);
            }

            @Override
            public void onFailed(String message, int code) {
                saved.add("failed " + code);
            }
        });
        save.doSave();
        idle();
        assertEquals(1, saved.size());

        DemoRequest request = request();
        request.getModel().setLimit(10);
        request.getModel().setInclude(Collections.singletonList("boss"));
        request.getModel().setConditionEqual(Collections.<String, Object>singletonMap("objectId", saved.get(0)));
        request.doQuery();
        idle();
        assertEquals(Collections.singletonList("j1/boss"), names);

        Bmob.setNetworkAvailable(false);
        save.doSave();
        idle();
        assertEquals("failed 9016", saved.get(1));
    }
}
