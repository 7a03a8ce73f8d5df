package com.googlecode.garnefen.javatojson.phase;

import com.googlecode.garnefen.javatojson.annotation.AjaxInterceptor;
import com.googlecode.garnefen.javatojson.application.AjaxApplication;
import com.googlecode.garnefen.javatojson.application.AjaxContext;
import com.googlecode.garnefen.javatojson.exception.AjaxException;
import com.googlecode.garnefen.javatojson.exception.AjaxInterceptorException;
import com.googlecode.garnefen.javatojson.exception.CallUserMethodException;
import com.googlecode.garnefen.javatojson.exception.ExecuteException;
import com.googlecode.garnefen.javatojson.http.MutableRequest;
import com.googlecode.garnefen.javatojson.http.MutableResponse;
import com.googlecode.garnefen.javatojson.interceptor.Interceptor;
import com.googlecode.garnefen.javatojson.phase.typeHandler.TypeHandlerImpl;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * this phase is responsible for the creation of the object controller and evocation 
 * when request of the method
 * 
 */
public class ExecutePhase extends PhaseContainer implements Phase {

	public ExecutePhase(AjaxContext context) {
		super(context);
	}

	@Override
	public void start() throws ExecuteException {
		MutableRequest request = this.context.getRequest();
		MutableResponse response = this.context.getResponse();
		
		try {
	
			//get parameters of the request
			String beanName = request.getParameter("beanName");
			String methodName = request.getParameter("methodName");
			String parametersTypes = request.getParameter("parametersTypes");
			String arguments = request.getParameter("arguments");
			
			if (beanName == null
					|| methodName == null
					|| parametersTypes == null
					|| arguments == null)
				throw new AjaxException("Invalid request parameters.");

			//create array parametersTypes, beanClass, beanObject, method and returnType
			JSONArray arrayParametersTypes = JSONArray.fromObject(parametersTypes);
			List<?> parametersTypesList = (List<?>) JSONArray.toCollection(arrayParametersTypes);
			Class<?>[] typesClassList = this.convertParametersTypes(parametersTypesList);
			Class<?> beanClass = AjaxApplication.ANNOTATED_CLASSES.get(beanName);
			if (beanClass == null)
				throw new ClassNotFoundException(beanName);
			Object beanObject = beanClass.newInstance();
			Method method = beanObject.getClass().getDeclaredMethod(methodName,
					typesClassList);
			if (!Modifier.isPublic(method.getModifiers()))
				throw new NoSuchMethodException(methodName);
			Class<?> returnType = method.getReturnType();

			//create array arguments and objectsArgumentsList
			JSONArray arrayArguments = JSONArray.fromObject(arguments);
			List<?> argumentsList = (List<?>) JSONArray.toCollection(arrayArguments);
			Object[] objectsArgumentsList = this.convertToArrayObjects(
					argumentsList, typesClassList, method);
			
			//Capture Interceptor in method annotation and invoking 
			//before Interceptor
			Interceptor methodInterceptor = null;
			if (method.isAnnotationPresent(AjaxInterceptor.class)) {
				methodInterceptor = method.getAnnotation(AjaxInterceptor.class).value().newInstance();
			}
			
			if(methodInterceptor != null)
				methodInterceptor.beforeHandler(this.context, beanObject, objectsArgumentsList);
			
			//Call method by reflection 
			//After Interceptor
			Object methodReturn = callMethod(beanObject, method, objectsArgumentsList, methodInterceptor);
			
			//call returnHandler
			if(returnType != void.class && methodReturn != null) {
				TypeHandlerImpl handleReturn = TypeHandlerImpl.getHandler(returnType);
				handleReturn.returnHandler(this.context, methodReturn);
			}
	    } catch (InstantiationException e) {
			throw new ExecuteException(e);
		} catch (IllegalAccessException e) {
			throw new ExecuteException(e);
		} catch (ClassNotFoundException e) {
			throw new ExecuteException(e);
		} catch (SecurityException e) {
			throw new ExecuteException(e);
		} catch (NoSuchMethodException e) {
			throw new ExecuteException(e);
		} catch (IllegalArgumentException e) {
			throw new ExecuteException(e);
		} catch (CallUserMethodException e) {
			try {
				response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				response.getOutputStream().write(JSONObject.fromObject(e.getCause()).toString().getBytes());
			} catch (IOException e1) {
				throw new ExecuteException(e1);
			}
		} catch (AjaxInterceptorException e) {
			try {
				response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				response.getOutputStream().write(JSONObject.fromObject(e.getCause()).toString().getBytes());
			} catch (IOException e1) {
				throw new ExecuteException(e1);
			}
		}
	}

	private Object callMethod(Object beanObject, Method method,
			Object[] objectsArgumentsList, Interceptor methodInterceptor)
			throws CallUserMethodException, AjaxInterceptorException {
		Object methodReturn = null;
		try {
			methodReturn = method.invoke(beanObject, objectsArgumentsList);
			return methodReturn;
		} catch (Exception e) {
			Throwable cause = e.getCause() != null ? e.getCause() : e;
			throw new CallUserMethodException(cause);
		} finally {
			if(methodInterceptor != null) {
				try {
					methodInterceptor.afterHandler(this.context, beanObject, objectsArgumentsList, methodReturn);
				} catch (RuntimeException e) {
					Throwable cause = e.getCause() != null ? e.getCause() : e;
					throw new AjaxInterceptorException(cause);
				}
			}
		}
	}

	
	/**
	 * Converting Object parametersTypes to a array classes.
	 * 
	 * @param parametersTypes
	 * 
	 * @return array classes
	 * 
	 * @throws ClassNotFoundException
	 *             Not Found Class in path
	 */
	private Class<?>[] convertParametersTypes(List<?> parametersTypes)
			throws ClassNotFoundException {
		Class<?>[] clazzTypes = new Class[parametersTypes.size()];

		for (int i = 0; i < parametersTypes.size(); i++)
		{
			// verifica se é uma char
			if ("char".equalsIgnoreCase(parametersTypes.get(i).toString()))
				clazzTypes[i] = char.class;
			// verifica se é uma long
			else if ("long".equalsIgnoreCase(parametersTypes.get(i).toString()))
				clazzTypes[i] = long.class;
			// verifica se é uma int
			else if ("int".equalsIgnoreCase(parametersTypes.get(i).toString()))
				clazzTypes[i] = int.class;
			// verifica se é uma short
			else if ("short".equalsIgnoreCase(parametersTypes.get(i).toString()))
				clazzTypes[i] = short.class;
			// verifica se é uma double
			else if ("double".equalsIgnoreCase(parametersTypes.get(i).toString()))
				clazzTypes[i] = double.class;
			// verifica se é uma float
			else if ("float".equalsIgnoreCase(parametersTypes.get(i).toString()))
				clazzTypes[i] = float.class;
			// verifica se é uma boolean
			else if ("boolean".equalsIgnoreCase(parametersTypes.get(i).toString()))
				clazzTypes[i] = boolean.class;
			// demais classes
			else
				clazzTypes[i] = Class.forName(parametersTypes.get(i).toString(),
						false, ExecutePhase.class.getClassLoader());
		}
		return clazzTypes;
	}

	/**
	 * Parsing List<?> with objects with type and value to array classes.
	 * 
	 * @param arrayArgs
	 *            array arguments without classe type to be cast later
	 * @param types
	 *            array classes with types paramters in method
	 * @param method
	 *            method for get classe paramater in method
	 * 
	 * @return array objects values
	 */
	private Object[] convertToArrayObjects(List<?> arrayArgs, Class<?>[] types,
			Method method) {
		Object[] arguments = new Object[arrayArgs.size()];

		for (int i = 0; i < arrayArgs.size(); i++)
			arguments[i] = castObject(arrayArgs.get(i), types[i], method, i);
		return arguments;
	}

	/**
	 * Cast Object to type in parameter call method
	 * 
	 * @param obj
	 *            value object
	 * @param type
	 *            class type
	 * @param method
	 *            method for get classe paramater in method
	 * @param index
	 *            type index location of Object in list
	 * @return return Object value
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private Object castObject(Object obj, Class<?> type, Method method,
			Integer index) {
		if (type == List.class || type == ArrayList.class
				|| type == Collection.class) {
			return JSONArray.toCollection(JSONArray.fromObject(obj),
					this.recuperaTipoParametrizado(method, index));
		} else if (type == String.class) {
			return obj != null ? obj.toString() : null;
		} else if (!ExecutePhase.isEmpty(obj)
				&& (type == Character.class || type == char.class)) {
			return new Character(obj.toString().charAt(0));
		} else if (!ExecutePhase.isEmpty(obj)
				&& (type == Long.class || type == long.class)) {
			return new Long(obj.toString());
		} else if (!ExecutePhase.isEmpty(obj)
				&& (type == Integer.class || type == int.class)) {
			return new Integer(obj.toString());
		} else if (!ExecutePhase.isEmpty(obj)
				&& (type == Short.class || type == short.class)) {
			return new Short(obj.toString());
		} else if (!ExecutePhase.isEmpty(obj) && type == BigDecimal.class) {
			return new BigDecimal(obj.toString());
		} else if (!ExecutePhase.isEmpty(obj)
				&& (type == Double.class || type == double.class)) {
			return new Double(obj.toString());
		} else if (!ExecutePhase.isEmpty(obj)
				&& (type == Float.class || type == float.class)) {
			return new Float(obj.toString());
		} else if (!ExecutePhase.isEmpty(obj)
				&& (type == Boolean.class || type == boolean.class)) {
			return new Boolean(obj.toString());
		} else if (!ExecutePhase.isEmpty(obj) && type == Date.class) {
			return new Date(Long.parseLong(obj.toString()));
		} else if (!ExecutePhase.isEmpty(obj) && type.isEnum()) {
			return Enum.valueOf((Class) type, obj.toString());
		} else if (!ExecutePhase.isEmpty(obj)) {
			return JSONObject.toBean(JSONObject.fromObject(obj), type);
		}

		return null;
	}

	/**
	 * Find the type parametizado of especify parameter in method
	 * 
	 * @param method
	 *            the method which contain type parametizado in paramaters
	 * @param index
	 *            index in position of the list
	 * @return type parametizado in parameter
	 */
	public Class<?> recuperaTipoParametrizado(Method method, int index) {
		Class<?> parameterArgClass = null;
		Type[] genericParameterTypes = method.getGenericParameterTypes();
		if (genericParameterTypes[index] instanceof ParameterizedType) {
			ParameterizedType aType = (ParameterizedType) genericParameterTypes[index];
			Type[] parameterArgTypes = aType.getActualTypeArguments();

			for (Type parameterArgType : parameterArgTypes) {
				parameterArgClass = (Class<?>) parameterArgType;
			}
		}
		return parameterArgClass;
	}
	
	/**
	 * You can test a Object test null or "".
	 * 
	 * @param obj
	 * @return is empty or not
	 */
	public static Boolean isEmpty(Object obj) {
		
		return obj == null || "".equals(obj.toString());
	}

}
