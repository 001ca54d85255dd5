/*
 * Holds one instance of each API client, each created when the config object is built, together
 * with a token string and an app id. All fields are public, and every one except statsApiInstance
 * can be reassigned. setAccessToken stores nothing on this object and passes the token to the API
 * manager held by SuperappApiCore.
 */
package app.superapp.bridge;

import com.vk.api.sdk.VKApiManager;
import com.vk.superapp.api.core.SuperappApiCore;

import app.sdk.superapp.api.methods.AccountApi;
import app.sdk.superapp.api.methods.AppsApi;
import app.api.AuthApi;
import app.api.AuthApiImpl;
import app.sdk.superapp.api.methods.CatalogApi;
import app.sdk.superapp.api.methods.CommonApi;
import app.api.CustomRequestApi;
import app.sdk.superapp.api.methods.DatabaseApi;
import app.sdk.superapp.api.methods.StorageApi;
import app.sdk.superapp.api.methods.DonutApi;
import app.sdk.superapp.api.methods.FriendsApi;
import app.api.GroupApiImpl;
import app.api.HitCallback;
import app.api.HitListener;
import app.api.LoginConfirmationAuthPresenter;
import app.sdk.superapp.api.methods.HitParamsImpl;
import app.api.HitSender;
import app.sdk.superapp.api.methods.ImagesApi;
import app.sdk.superapp.api.methods.MessagesApi;
import app.sdk.superapp.api.methods.NotificationsApi;
import app.sdk.superapp.api.methods.OrdersApi;
import app.api.PhoneValidationImpl;
import app.api.ScreenLinkResolver;
import app.sdk.superapp.api.methods.StatsApi;
import app.sdk.superapp.api.methods.StoriesApi;

public class SuperappApiConfig {

    /**
     * setAccessToken never writes this field.
     */
    public String accessToken = new String();
    /**
     * An int field, so it is 0 until assigned.
     */
    public int appId;
    public CustomRequestApi customRequestApiInstance = new CustomRequestApi();
    public AuthApi authApiInstance = new AuthApiImpl();
    /**
     * Declared types differ from the instance classes; for example, a HitSender field holds a
     * ScreenLinkResolver.
     */
    public HitSender hitSenderInstance = new ScreenLinkResolver();
    public AccountApi accountApiInstance = new AccountApi();
    public AppsApi appsApiInstance = new AppsApi();
    public HitCallback hitCallbackInstance = new GroupApiImpl();
    public CatalogApi catalogApiInstance = new CatalogApi();
    public FriendsApi friendsApiInstance  = new FriendsApi();
    public NotificationsApi notificationsApiInstance = new NotificationsApi();
    public OrdersApi ordersApiInstance = new OrdersApi();
    public LoginConfirmationAuthPresenter hitParamsInstance = new HitParamsImpl();
    public MessagesApi messagesApiInstance = new MessagesApi();
    /**
     * DefaultVkConnectAuthBridge.logout casts this field to PhoneValidationImpl, so replacing it
     * with another HitListener makes that cast throw.
     */
    public HitListener hitListenerInstance = new PhoneValidationImpl();
    /**
     * The only final field here, so this client cannot be swapped.
     */
    public final StatsApi statsApiInstance = new StatsApi();
    public StoriesApi storiesApiInstance = new StoriesApi();
    public ImagesApi imagesApiInstance = new ImagesApi();
    public DatabaseApi databaseApiInstance = new DatabaseApi();
    public StorageApi storage = new StorageApi();
    public CommonApi commonApiInstance = new CommonApi();
    public DonutApi donutApiInstance = new DonutApi();
    public app.sdk.superapp.api.methods.UsersApi users = new app.sdk.superapp.api.methods.UsersApi();
    public app.sdk.superapp.api.methods.IdentityApi identity = new app.sdk.superapp.api.methods.IdentityApi();

    /**
     * The token goes to the manager obtained from SuperappApiCore. The cast throws
     * ClassCastException never arises: getApiManager() gives a SuperappApiManager.
     */
    public void setAccessToken(String token) {
        SuperappApiCore apiCore = SuperappApiCore.INSTANCE;
        VKApiManager apiManager = apiCore.getApiManager();
        // The token goes to updateToken with null as the second argument.
        apiManager.updateToken(token, null);
    }
}
