/*
 * Packs several unrelated one-argument callbacks into one Function1 class, where the int kind
 * fixed at construction selects the branch in invoke. Each branch casts receiver and obj to the
 * types it expects, so a wrong kind for a given receiver fails with ClassCastException. The
 * branches cover a native route or URL opener, a countdown button, a login status setter, a
 * polymorphic serial descriptor builder, element-name renderers and a type-projection renderer.
 */
package app.sequence;

import android.content.Context;
import android.os.BaseBundle;

import androidx.fragment.app.Fragment;

import com.briverix.yumitask.R;
import com.briverix.yumitask.data.model.UserInfo;
import com.briverix.yumitask.mvvm.browser.BaseBrowserFragment;
import com.briverix.yumitask.mvvm.login.LoginViewModel;
import com.google.android.material.button.MaterialButton;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.TypeReference;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;
import kotlin.reflect.KVariance;
import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorImpl;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import androidx.viewbinding.ViewBinding;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.briverix.yumitask.mvvm.login.BindPhoneFragment;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.therouter.TheRouter;
import com.therouter.router.Navigator;

import org.json.JSONObject;

import com.briverix.yumitask.databinding.FragmentBindPhoneBinding;

/**
 * 调度action
 */
public final class ActionDispatcher implements Function1 {
	/**
	 * Values 0 to 7 have their own branch; any other value falls to default, which treats receiver
	 * as a TypeReference.
	 */
	public final int kind;
	public final Object receiver;
	
	/**
	 * Kind 0 wraps a no-argument function. invoke only null-checks obj and never uses its
	 * value.
	 */
	public ActionDispatcher(Function0 function){
		this.kind=0;
		this.receiver=(Lambda)function;
	}
	
	/**
	 * id is stored unchecked: 1 needs a BaseBrowserFragment, 2 a BindPhoneFragment, 3 a
	 * LoginViewModel, 4 a PolymorphicSerializer, 5 a SerialDescriptorImpl, 6 a
	 * PluginGeneratedSerialDescriptor, 7 an AbstractCollection.
	 */
	public ActionDispatcher(Object receiver,int id){
		this.kind=id;
		this.receiver=receiver;
	}
	
	@Override
	public Object invoke(Object obj){
		TypeReference typeReference = null;
		boolean isAddCommonParameter = false;
		Object receiver=this.receiver;
		switch(this.kind){
			case 0:
				Intrinsics.checkNotNullParameter(obj,"it");
				return(((Function0)(Lambda)receiver).invoke());
            
			// Every outcome returns Unit; a null or empty string, or a parse failure or missing
			// "path" key, ends only in a toast.
			case 1:
				String tabJson = (String) obj;
				if(tabJson == null || tabJson.length() == 0){
					ToastUtils.showShort(R.string.json_string_empty);
				}else{
					try{
						JSONObject jsonObject = new JSONObject(tabJson);
						String path = jsonObject.getString("path");
						// title and isAddCommonParameter are optional: if a key is missing or has
						// the wrong type, they keep "" and false.
						String title = "";
						try{
							title = jsonObject.getString("title");
						}catch(Exception ignored){
						}
						try{
							isAddCommonParameter = jsonObject.getBoolean("isAddCommonParameter");
						}catch(Exception ignored){
						}
						boolean isUrl = RegexUtils.isMatch("[a-zA-z]+://[^\\s]*",path);
						Fragment fragment = (BaseBrowserFragment) receiver;
						if(isUrl){
							boolean routerState = TheRouter.isDebug();
							Navigator request = new Navigator("/browser/BrowserContainer");
							BaseBundle extras = request.getExtras();
							extras.putString("targetUrl",path);
							extras.putString("title",title);
							extras.putString("bottomCompose","none");
							extras.putBoolean("isAddCommonParameter",isAddCommonParameter);
							request.navigation(fragment.getActivity(),null);
						}else{
							boolean routerState = TheRouter.isDebug();
							new Navigator(path).navigation(fragment.getActivity(),null);
						}
					}catch(Exception e){
						ToastUtils.showShort("error native json string");
					}
				}
				return Unit.INSTANCE;
            
			// obj is the remaining time; 0 restores the start text, primary color and enabled
			// state, while 5000 shows "5000" in the surface color with the button disabled.
			case 2:
				Long millisUntilFinished = (Long) obj;
				int defaultMode = BindPhoneFragment.DEFAULT_MODE;
				ViewBinding binding = ((BindPhoneFragment) receiver).getBinding();
				// The fragment's binding must exist here, so this branch is only valid while its
				// view is alive.
				Intrinsics.checkNotNull(binding);
				MaterialButton sendCodeButton = ((FragmentBindPhoneBinding) binding).sendCodeButton;
				if(millisUntilFinished != null && millisUntilFinished.longValue() == 0){
					sendCodeButton.setText(StringUtils.getString(R.string.start_countdown));
					Context context = sendCodeButton.getContext();
					Intrinsics.checkNotNullExpressionValue(context,"getContext(...)");
					sendCodeButton.setTextColor(QMUIResHelper.getAttrColor(context,R.attr.colorPrimary));
					sendCodeButton.setEnabled(true);
				}else{
					Context context = sendCodeButton.getContext();
					Intrinsics.checkNotNullExpressionValue(context,"getContext(...)");
					sendCodeButton.setTextColor(QMUIResHelper.getAttrColor(context,R.attr.colorOnSurface));
					sendCodeButton.setText(millisUntilFinished.toString());
					sendCodeButton.setEnabled(false);
				}
				return Unit.INSTANCE;
            
			// The UserInfo value is only cast; any successful result sets the login status to
			// true.
			case 3:
				UserInfo loginResult = (UserInfo) obj;
				((LoginViewModel) receiver).getLoginStatus().setValue(Boolean.TRUE);
				return Unit.INSTANCE;
            
			// Elements are added in order, so "type" is index 0 and "value" is index 1; for a base
			// class named Animal the value descriptor is named
			// "kotlinx.serialization.Polymorphic<Animal>".
			case 4:
				ClassSerialDescriptorBuilder descriptorBuilder = (ClassSerialDescriptorBuilder) obj;
				Intrinsics.checkNotNullParameter(descriptorBuilder,"$this$buildSerialDescriptor");
				descriptorBuilder.element("type",StringSerializer.INSTANCE.getDescriptor(),CollectionsKt.emptyList(),false);
				PolymorphicSerializer polymorphicSerializer = (PolymorphicSerializer) receiver;
				descriptorBuilder.element("value",SerialDescriptorsKt.buildSerialDescriptor("kotlinx.serialization.Polymorphic<"+polymorphicSerializer.getBaseClass().getSimpleName()+">",SerialKind.CONTEXTUAL.INSTANCE,new SerialDescriptor[ 0 ],(Function1<ClassSerialDescriptorBuilder,Unit>) it -> Unit.INSTANCE),CollectionsKt.emptyList(),false);
				// _annotations is private in PolymorphicSerializer, so it is read by reflection.
				List annotations;
				try{
					// If the field cannot be found or read, the branch throws
					// IllegalStateException instead of building a descriptor without annotations.
					java.lang.reflect.Field field = PolymorphicSerializer.class.getDeclaredField("_annotations");
					field.setAccessible(true);
					annotations = (List) field.get(polymorphicSerializer);
				}catch(ReflectiveOperationException e){
					throw new IllegalStateException(e);
				}
				Intrinsics.checkNotNullParameter(annotations,"<set-?>");
				descriptorBuilder.setAnnotations(annotations);
				return Unit.INSTANCE;
            
			// obj is an element index; an element "id" whose descriptor's serial name is
			// "kotlin.Int" renders as "id: kotlin.Int". Case 6 does the same for a
			// plugin-generated descriptor.
			case 5:
				int index = (Integer) obj;
				SerialDescriptorImpl serialDescriptorImpl = (SerialDescriptorImpl) receiver;
				return serialDescriptorImpl.getElementName(index)+": "+serialDescriptorImpl.getElementDescriptor(index).getSerialName();
            
			case 6:
				int position = (Integer) obj;
				PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = (PluginGeneratedSerialDescriptor) receiver;
				return pluginGeneratedSerialDescriptor.getElementName(position)+": "+pluginGeneratedSerialDescriptor.getElementDescriptor(position).getSerialName();
            
			// Printing the collection itself as "(this Collection)" keeps a collection that
			// contains itself from recursing while it is turned into a string.
			case 7:
				AbstractCollection collection = (AbstractCollection) receiver;
				return obj==collection?"(this Collection)":String.valueOf(obj);
            
			// Renders one type argument: a null variance gives the star projection "*", INVARIANT
			// gives the type text alone, IN adds "in " in front and OUT adds "out ".
			default:
				KTypeProjection projection = (KTypeProjection) obj;
				int flags = TypeReference.IS_MARKED_NULLABLE;
				Intrinsics.checkNotNullParameter(projection,"it");
				((TypeReference) receiver).getClass();
				KVariance variance = projection.getVariance();
				if(variance == null) return"*";
				KType type = projection.getType();
				if(type instanceof TypeReference) typeReference = (TypeReference) type;
				// Uses the plain string form when the type is not a TypeReference or asString(true) returns
				// null.
				// asString(boolean) is private in TypeReference, so it is called by reflection.
				try{
					// The private method is looked up again on every call; a reflection failure
					// becomes IllegalStateException.
					java.lang.reflect.Method asString = TypeReference.class.getDeclaredMethod("asString",boolean.class);
					asString.setAccessible(true);
					if(typeReference==null||(obj=asString.invoke(typeReference,true))==null) obj=String.valueOf(type);
				}catch(ReflectiveOperationException e){
					throw new IllegalStateException(e);
				}
				int ordinal = variance.ordinal();
				if(ordinal==0) return obj;
				if(ordinal==1) return"in ".concat((String) obj);
				if(ordinal==2) return"out ".concat((String) obj);
				// Reached only if KVariance gains a constant beyond its three ordinals.
				throw new NoWhenBranchMatchedException();
		}
	}
	
	
}
