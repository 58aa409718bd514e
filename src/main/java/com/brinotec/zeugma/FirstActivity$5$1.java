package com.brinotec.zeugma;

import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.brinotec.zeugma.utils.Utils;

/**
 * Handles the Facebook user lookup. A null user only shows a toast asking the user to check their
 * connection settings.
 */
class FirstActivity$5$1 implements Request.GraphUserCallback {
    final FirstActivity$5 owner;
    final Session session;

    FirstActivity$5$1(FirstActivity$5 owner, Session session) {
        this.owner = owner;
        this.session = session;
    }

    @Override
    public void onCompleted(GraphUser user, Response response) {
        if (user != null) {
            // The id, token and user are stored on the activity before the login request, which
            // reads the id and token from there.
            owner.activity.facebookId = "" + user.getId();
            owner.activity.facebookToken = session.getAccessToken();
            owner.activity.facebookUser = user;
            String name = user.getName();
            Toast.makeText(owner.activity, "   " + name, Toast.LENGTH_SHORT).show();

            Utils.getMacAddress2(owner.activity);
            String deviceModel = Utils.getEncodedDeviceModel();
            owner.activity.sendLoginRequest(deviceModel, owner.activity.facebookId, owner.activity.facebookToken);

        } else {
            Toast.makeText(owner.activity, "Bağlantı ayarlarınızı kontrol ediniz...", Toast.LENGTH_SHORT).show();
        }
    }
}
