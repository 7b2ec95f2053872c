package eta.java.verificationtool.server.configuration;

import org.springframework.context.annotation.Configuration;
import org.springframework.messaging.simp.config.MessageBrokerRegistry;
import org.springframework.web.socket.config.annotation.EnableWebSocketMessageBroker;
import org.springframework.web.socket.config.annotation.StompEndpointRegistry;
import org.springframework.web.socket.config.annotation.WebSocketMessageBrokerConfigurer;

/**
 * Web Socket Configuration <Br>
 * <B>Note:</B> Used only for Repository insights
 *
 * @see implements WebSocketMessageBrokerConfigurer Spring Web Socket Configuration
 */
@Configuration
@EnableWebSocketMessageBroker
public class WebSocketConfiguration implements WebSocketMessageBrokerConfigurer {

	/**
	 * Configures message broker to receive and send messages
	 */
	@Override
	public void configureMessageBroker(MessageBrokerRegistry messageBrokerRegistry) {
		messageBrokerRegistry.setApplicationDestinationPrefixes("/repositoryInsights")
				.enableSimpleBroker("/repositoryInsights", "/ms");
	}

	/**
	 * Registers Web Socket endpoints
	 */
	@Override
	public void registerStompEndpoints(StompEndpointRegistry stompEndpointRegistry) {
		stompEndpointRegistry.addEndpoint("/webSocket").setAllowedOrigins("http://localhost:4200").withSockJS();
	}
}
